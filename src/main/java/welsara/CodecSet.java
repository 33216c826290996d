package welsara;

final class CodecSet {
    CodecSet() {
    }
}
