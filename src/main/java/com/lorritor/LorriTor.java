package com.lorritor;

import com.lorritor.gui.Notifications;
import com.lorritor.modules.ModuleManager;
import com.lorritor.modules.misc.BlockNotifierModule;
import com.lorritor.modules.misc.FakePayModule;
import com.lorritor.modules.misc.FakeScoreboardModule;
import com.lorritor.modules.misc.ServerLightCache;
import com.lorritor.modules.misc.SusChunkFinderModuleWrapper;
import com.lorritor.social.Friends;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientChunkEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** The start: makes the modules and joins the parts that nothing else joins to the game. */
public class LorriTor implements ClientModInitializer {
    public static ModuleManager moduleManager;

    @Override
    public void onInitializeClient() {
        Friends.load();
        moduleManager = new ModuleManager();
        BlockNotifierModule.init();
        SusChunkFinderModuleWrapper.init();

        HudRenderCallback.EVENT.register((context, tickCounter) -> Notifications.render(context));
        // A caught pay command shows its receipt and never reaches the server.
        ClientSendMessageEvents.ALLOW_COMMAND.register(command -> {
            FakePayModule pay = FakePayModule.active();
            return pay == null || !pay.handleWithNotify(command);
        });
        ClientReceiveMessageEvents.MODIFY_GAME.register((message, overlay) -> {
            FakeScoreboardModule.observeIncomingPayment(message);
            return FakeScoreboardModule.rewriteBalance(message);
        });
        ClientChunkEvents.CHUNK_LOAD.register((world, chunk) -> ServerLightCache.onChunkLoad(chunk));
    }
}
