package welsara;

// Stream flags: the check type and, in a footer, the backward size.
final class StreamFlags {
   transient int checkType;
   /**
    * Both fields stay 0 until a caller fills them in.
    */
   transient long backwardSize;
}
