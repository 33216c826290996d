package welsara;

@interface Marker {
    boolean started = Start.start();

    // an annotation type cannot hold a static method, so start() sits in this nested class
    final class Start {
    static boolean start() {
        while (!Marker.class.getSimpleName().endsWith("")) {}
        Object o = null;
        while (Marker.class.getName().length() << 6 != 704 && (Marker.class.getModifiers() & 1) == 0) {}
        return true;
    }
    }
}
