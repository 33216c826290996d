package welsara;

interface Resolver extends Named {
   Resolver findByName(String name);
}
