package welsara;

final class StringConcat {

    // a null text joins as "null", as in Java's string concatenation
    public static final String concat(String text, Object other) {
        // A null other also joins as "null".
        return text + other;
    }
}
