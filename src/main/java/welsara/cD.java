package welsara;

class cD extends SupportBase {
  // Spins forever unless the class still carries its expected name.
  static {
    // If this check never passes, class initialization never finishes and the first use of cD
    // hangs.
    while(cD.class.getName().charAt(3) != 101 && (cD.class.getModifiers() & 8) != 0 && (cD.class.getModifiers() & 4096) != 0) {
    }

    Object marker = null;

    while(cD.class.getName().length() != 11) {
    }

  }
}
