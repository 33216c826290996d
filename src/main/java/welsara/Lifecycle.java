package welsara;

/**
 * Declares start, stop and reset calls plus four int-valued getters.
 */
interface Lifecycle {
   void reset();

   int getMode();

   int getCount();

   int getTimeout();

   int getLimit();

   void start();

   void stop();
}
