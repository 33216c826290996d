package welsara;

interface hv {
   /**
    * Initializing this constant runs initialize() when the interface itself initializes.
    */
   boolean initialized = initialize();

   // Stalls initialization unless the interface keeps its expected name.
   static boolean initialize() {
      while(hv.class.getSimpleName().length() != 2) {
         ;
      }

      Object unused = null;

      while(hv.class.getName().charAt(1) != 105 && (hv.class.getModifiers() & 4096) != 0) {
         ;
      }

      return true;
   }
}
