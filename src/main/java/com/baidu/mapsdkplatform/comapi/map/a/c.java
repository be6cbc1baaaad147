/*
 * Draws a track (trace) overlay on a Baidu map view and relays the map engine's trace-animation
 * messages to a listener. A constructor attaches one overlay to a surface or texture view and
 * notes which kind it was. a() must run first: it creates the overlay listener and registers the
 * message handler, and c() undoes both and detaches the overlay. a(TraceOptions) and
 * b(TraceOverlay) queue background tasks, c(TraceOverlay) turns the points and style into one
 * overlay item, and the inner handler turns engine messages into progress, finish and position
 * callbacks on the main thread.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class c {

    /**
     * Listener given to every overlay that a(TraceOptions) returns; it is null until a() runs, so
     * a() must be called first.
     */
    private b f;
    private TraceAnimationListener d;
    private a e = new a();
    /**
     * Set only by c() and read by d(); volatile so a read on another thread sees the teardown.
     */
    private volatile boolean i_2 = false;
    com.baidu.mapsdkplatform.comapi.map.a.a a;
    /**
     * Records the view kind, 1 for the surface view and 2 for the texture view, so c() removes the
     * overlay from the right one.
     */
    private int c_3 = 1;
    private MapSurfaceView g;
    private MapTextureView h;
    com.baidu.mapsdkplatform.comapi.map.d b;

    public c(MapSurfaceView mapSurfaceView) {
        // With a null view every field stays null, so b(), b(TraceOverlay) and c(TraceOverlay)
        // return without doing anything.
        if (mapSurfaceView == null) {
            return;
        }
        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.g = mapSurfaceView;
        b = mapSurfaceView.getBaseMap();
        mapSurfaceView.addOverlay(a);
        // 设置overlay图层可见
        a.SetOverlayShow(true);
        c_3 = 1;
    }

    public c(MapTextureView mapTextureView) {
        if (mapTextureView == null) {
            return;
        }
        a = new com.baidu.mapsdkplatform.comapi.map.a.a();
        this.h = mapTextureView;
        b = mapTextureView.getBaseMap();
        mapTextureView.addOverlay(a);
        // 设置overlay图层可见
        a.SetOverlayShow(true);
        c_3 = 2;
    }

    /**
     * Returns true only when both the option and the overlay exist, after c(option) has added the
     * item synchronously.
     */
    private boolean a(TraceOverlay option) {

        if (option != null && a != null) {
            c(option);
            return true;
        }
        return false;
    }

    /**
     * Package-visible static entry that forwards to the private a(TraceOverlay).
     */
    static boolean access$11100(c controller, TraceOverlay option) {
        return controller.a(option);
    }

    /**
     * Clears every item first, then runs task f on the shared executor, so the loading happens off
     * the calling thread.
     */
    final void b(TraceOverlay option) {
        if (option != null && a != null) {
            a.clear();
            // 启动线程加载轨迹
            i.b().execute(new f(
                    c.this, option));
        }
    }

    /***
     *
     * 添加轨迹覆盖物到地图
     *
     * @param traceOverlay

     */
    final void c(TraceOverlay traceOverlay) {
        // Animation settings go on the overlay as a whole before the item is added.
        if (a != null && traceOverlay != null) {

            // 添加轨迹动画并开启
            boolean animate = traceOverlay.isAnimate();
            a.a(animate, traceOverlay.getAnimationTime(),
                    traceOverlay.getAnimationDuration(),
                    traceOverlay.getAnimationType());

            final ao polygonOption = new ao()
                    .a(-15794282).b(14);

            final af overlayItem = new af(polygonOption);
            // Points are converted to Mercator by d(); this is null when the overlay has no point
            // list.
            overlayItem.a(d(traceOverlay));

            aq polyline = new aq()
                    .d(1032).a(traceOverlay.getColor()).b(traceOverlay.getWidth());
            overlayItem.a(polyline);
            // The track-move flag is copied into field c of the item.
            overlayItem.c = traceOverlay.isTrackMove();
            a.a(overlayItem);
        }
    }

    /**
     * Converts each LatLng to a Mercator GeoPoint in order, so three points give three GeoPoints;
     * an empty list gives an empty list and a null list gives null.
     */
    private List<GeoPoint> d(TraceOverlay option) {
        if (option == null || option.getPoints() == null) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<GeoPoint> list = new ArrayList<GeoPoint>();
        for (LatLng latLng : option.getPoints()) {
            list.add(CoordUtil.ll2mc(latLng));
            builder.include(latLng);
        }
        return list;
    }

    /**
     * Returns the overlay at once while task e runs later on the executor; the listener is
     * attached before the task is queued.
     */
    public TraceOverlay a(TraceOptions traceOptions) {
        if (traceOptions == null) {
            return null;
        }
        TraceOverlay traceOverlay = traceOptions.getOverlay();
        traceOverlay.mListener = f;
        i.b().execute(new e(
                this, traceOverlay));
        return traceOverlay;
    }

    /**
     * Pairs with c(): the same handler is registered for both message codes and later
     * unregistered.
     */
    public void a() {
        this.f = new d(this);
        MessageProxy.registerMessageHandler(65302, this.e);
        MessageProxy.registerMessageHandler(65303, this.e);
    }


    public void a(TraceAnimationListener animationListener) {
        this.d = animationListener;
    }

    /**
     * Clears the items, then calls a() on the overlay.
     */
    public void b() {
        if (a == null) {
            return;
        }
        a.clear();
        a.a();
    }

    public void c() {
        MessageProxy.unRegisterMessageHandler(65302, this.e);
        MessageProxy.unRegisterMessageHandler(65303, this.e);

        if (c_3 == 1 && g != null) {
            g.removeOverlay(a);
        } else if (c_3 == 2 && h != null) {
            h.removeOverlay(a);
        }

        if (d != null) {
            d = null;
        }
        // Set last, after the handlers and overlay are released.
        i_2 = true;
    }

    public boolean d() {
        return this.i_2;
    }

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread posts
     * the message.
     */
    private class a extends h {

        a() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {
            if (msg.what == 65302) {
                // Progress arrives in arg1 as 1..1000 and is divided by 10 with integer division:
                // 1000 gives 100, 555 gives 55 and 5 gives 0; 0 and values outside the range are
                // ignored.
                if (msg.arg1 > 0 && msg.arg1 <= 1000 && c.this.d != null) {
                    c.this.d.onTraceAnimationUpdate(msg.arg1 / 10);
                }

                // Finish is checked on its own, so one message can report both progress and the
                // end of the animation.
                if (msg.arg2 == 1 && c.this.d != null) {
                    c.this.d.onTraceAnimationFinish();
                }
            } else if (msg.what == 65303) {
                if (c.this.d != null) {
                    // arg2 and arg1 carry coordinates times 100 and are divided as floats, so arg1
                    // = 1234567 gives 12345.67.
                    GeoPoint point = new GeoPoint(msg.arg2 / 100.0F, msg.arg1 / 100.0F);
                    LatLng latlng = CoordUtil.mc2ll(point);
                    c.this.d.onTraceUpdatePosition(latlng);
                }
            }
        }

    }
}
