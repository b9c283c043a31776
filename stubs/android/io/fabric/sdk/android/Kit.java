// Stand-in for Fabric's Kit: only the members this app calls; the type of the kits handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
