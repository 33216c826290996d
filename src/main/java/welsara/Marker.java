package welsara;

interface Marker {
    boolean started = start();

    static boolean start() {
        while (!Marker.class.getSimpleName().endsWith("")) {}
        Object o = null;
        while (Marker.class.getName().length() << 6 != 704 && (Marker.class.getModifiers() & 1) == 0) {}
        return true;
    }
}
