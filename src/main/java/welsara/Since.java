package welsara;

/**
 * The version that introduced the annotated member.
 */
@interface Since {
    String version();
}
