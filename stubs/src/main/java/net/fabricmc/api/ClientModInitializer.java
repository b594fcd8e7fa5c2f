// Stand-in for Fabric Loader's client entrypoint (ClientModInitializer): a plain working replacement.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    /** Called once by the host on each class fabric.mod.json names as a client entrypoint. */
    void onInitializeClient();
}
