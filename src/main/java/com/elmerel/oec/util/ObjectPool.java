/*
 * Keeps idle objects in a table that maps each one to the time it was checked in, and checkOut
 * hands back the first idle object that is still fresh and passes validate. Subclasses supply how
 * objects are created, validated and disposed of.
 */
package com.elmerel.oec.util;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class ObjectPool {
  private long expirationTime;

  private Hashtable objects;

  protected ObjectPool() {
    // Idle objects older than this many milliseconds are expired instead of reused.
    expirationTime = 30000; // 30 seconds
    objects = new Hashtable();
  }
  
  protected int getSize() {
      int size = objects.size();
      return size;
  }

  protected abstract Object create();

  protected abstract boolean validate(Object o);

  protected abstract void expire(Object o);

  protected synchronized Object checkOut() {
    long now = System.currentTimeMillis();
    Object o;
    if (objects.size() > 0) {
      for (Enumeration e = objects.keys(); e.hasMoreElements();) {
        o = e.nextElement();
        // Age is now minus the check-in time, so with the 30000 ms limit an object checked in 31
        // seconds ago is removed and passed to expire.
        if ((now - ((Long) objects.get(o)).longValue()) > expirationTime) {
          // object has expired
          objects.remove(o);
          expire(o);
          o = null;
        } else {
          if (validate(o)) {
            objects.remove(o);
            return (o);
          } else {
            objects.remove(o);
            expire(o);
            o = null;
          }
        }
      }
    }
    // no objects available, create a new one
    o = create();
    return (o);
  }

  protected synchronized void checkIn(Object o) {
    objects.put(o, new Long(System.currentTimeMillis()));
  }

}
