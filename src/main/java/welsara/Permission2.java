package welsara;

interface Permission2 {
}
