/*
 * Callbacks through which objects report firing and explosions to an observer.
 */
package com.seldara.burningspace.app.Model;

interface ObjectEventsListener {
    void onFire(BaseObject sender);
    void onExploding(BaseObject sender);
    void onExploded(BaseObject sender);
}
