package welsara;

final class Config {
   protected transient String value;
}
