/*
 * Binds four views of the station fragment's layout to its fields and releases them again. The
 * constructor finds each view by id under the given root and casts it to the field's type. unbind
 * sets the same fields back to null and refuses a second call.
 */
package com.brivolix.yizhan.station;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivolix.yizhan.R;
import com.stx.xhb.androidx.XBanner;

public class YzStationFragment_ViewBinding implements Unbinder {
  private YzStationFragment target;

  public YzStationFragment_ViewBinding(YzStationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_station_list, "field 'recyclerView'", RecyclerView.class);
    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_area, "field 'spinner'", Spinner.class);
    target.mStationMapView = Utils.findRequiredViewAsType(source, R.id.mapView_station, "field 'mStationMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    YzStationFragment target = this.target;
    // target works as the bound flag: it is cleared just below, so a repeated unbind throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xBannerView = null;
    target.spinner = null;
    target.mStationMapView = null;
  }
}
