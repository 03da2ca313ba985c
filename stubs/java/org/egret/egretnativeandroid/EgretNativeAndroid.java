/*
 * Stand-in for the Egret native engine, which can't be had here. It renders nothing: it keeps the
 * config and the address it is started with, gives an empty root view, keeps the handlers the app
 * registers and what the app sends to the game, and lets a test or the start play the game's side
 * through sendToNative.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

    /** The engine made last, so that the game's side can be played. */
    public static EgretNativeAndroid last;

    public final Config config = new Config();
    /** What the app sent to the game: the interface's name, then the value. */
    public final List<String[]> sent = new ArrayList<>();
    /** running, paused or exited. */
    public String state = "new";
    private final Context context;
    private final Map<String, NativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;
    private String url;

    public EgretNativeAndroid(Context context) {
        this.context = context;
        last = this;
    }

    /** No GL renderer stands behind this engine, so there is nothing to refuse. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        this.url = url;
        rootFrameLayout = new FrameLayout(context);
        state = "running";
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public String getUrl() {
        return url;
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "running";
    }

    public void exitGame() {
        state = "exited";
    }

    public void setExternalInterface(String name, NativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String value) {
        sent.add(new String[]{name, value});
    }

    /** The game's side: sends a message to the handler the app registered under that name. */
    public void sendToNative(String name, String message) {
        interfaces.get(name).callback(message);
    }

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public String preloadPath;
    }

    public interface NativeInterface {
        void callback(String message);
    }
}
