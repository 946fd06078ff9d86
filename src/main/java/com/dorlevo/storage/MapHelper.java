/*
 * Drives an AMap map that initMap stores, so initMap must run before any other method. Mode 1
 * shows a finished track with gestures off until refreshOverlays adds the stored overlays; other
 * modes follow the device location with a pulsing circle. drawTrack and fitTrack turn point lists
 * into polyline, marker and polygon options, which refreshOverlays adds to the map. The location
 * listener and a 25 ms Timer both step the shared circle radius under one read-write lock.
 */
package com.dorlevo.storage;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dorlevo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MapHelper {
	private Context context;
	private AMap map = null;
	/**
	 * 1 selects the static track view; any other value selects live location tracking.
	 */
	private int mapMode;
	
	private Marker startMarker;
	
	private PolygonOptions coverPolygon;
	
	private Timer refreshTimer;
	/**
	 * Last fix accepted by the location listener, used to ignore fixes whose coordinates have not
	 * changed.
	 */
	private Location lastLocation;
	private ReadWriteLock lock = new ReentrantReadWriteLock();
	
	/**
	 * Every entry is added to the map on each refreshOverlays call, so the list is cleared before
	 * it is rebuilt.
	 */
	private List<PolylineOptions> polylineOptions = new ArrayList<>();
	private MarkerOptions startMarkerOptions = null;
	private MarkerOptions endMarkerOptions = null;
	/**
	 * Polylines already added, kept so drawTrack can remove them before redrawing.
	 */
	private List<Polyline> polylines = new ArrayList<Polyline>();
	private PolylineOptions lastPolylineOptions = null;
	
	
	private LatLng lastLatLng = null;
	private Circle locationCircle = null;
	/**
	 * Circle radius in metres, cycling from 0 to 50. Fill alpha is 50 minus the radius, so radius
	 * 30 gives alpha 20 and the circle fades as it grows.
	 */
	private int circleRadius = 10;
	private boolean circleAnimating = true;
	
	public MapHelper(Context context) {
		this.context = context;
	}
	
	public void initMap(int mapMode, TextureMapView mapView) {
		
		this.mapMode = mapMode;
		map = mapView.getMap();
		map.showBuildings(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setMapTextZIndex(-1);
		// Gestures stay off in mode 1 until refreshOverlays has added the overlays.
		if (mapMode == 1) {
			map.getUiSettings().setAllGesturesEnabled(false);
		} else {
			MyLocationStyle myLocationStyle = new MyLocationStyle();

			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_running_location));

			myLocationStyle.interval(1000);
			myLocationStyle.strokeColor(context.getResources()
					.getColor(R.color.location_transparent));
			myLocationStyle.radiusFillColor(context.getResources()
					.getColor(R.color.location_transparent));
			myLocationStyle.strokeWidth(0f);
			
			myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
			map.setMyLocationStyle(myLocationStyle);
			map.setMyLocationEnabled(true);
			
			map.moveCamera(CameraUpdateFactory.zoomTo(16));
			map.setMapTextZIndex(-1);
			
			map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
				@Override
				public void onMyLocationChange(Location location) {
					// The circle only moves on the first fix or when latitude or longitude differs
					// from the last fix.
					if (lastLocation == null) {
						lastLocation = location;
						updateLocationCircle(location);
					} else {
						if (lastLocation.getLatitude() != location.getLatitude() || lastLocation.getLongitude() != location.getLongitude()) {
							lastLocation = location;
							updateLocationCircle(location);
						}
					}
				}
			});
			
			refreshTimer = new Timer();
			// Starts the pulse at once on the Timer's own thread, one step every 25 ms. A
			// TimerTask can be scheduled only once, so live mode can be set up only once per
			// instance.
			refreshTimer.schedule(circleAnimationTask, 0, 25);
		}
	}
	
	public void drawTrack(List<List<LatLng>> mPolylineLatlngs, List<LatLng> mAllLatLngs) {
		
		// Drawn polylines are removed from the map before redrawing. The options are
		// always rebuilt below.
		if (polylines.size() > 0) {
			for (int i = 0; i < polylines.size(); i++) {
				polylines.get(i).remove();
			}
			polylines.clear();
		}
		
		if (polylineOptions.size() > 0) {
			polylineOptions.clear();
		}
		
		// Start marker options are built only once, from the first point of the first segment, or
		// from the first point of the whole-track list when there are no segments.
		if (startMarkerOptions == null) {
			BitmapDescriptor startpoint = BitmapDescriptorFactory.fromResource(R.drawable.icon_start_detail);
			if (mPolylineLatlngs.size() > 0) {
				if (mPolylineLatlngs.get(0).size() > 0) {
					startMarkerOptions = new MarkerOptions().position(mPolylineLatlngs.get(0).get(0)).icon(startpoint).zIndex(9).draggable(true);
				}
			} else if (mAllLatLngs.size() > 0) {
				startMarkerOptions = new MarkerOptions().position(mAllLatLngs.get(0)).icon(startpoint).zIndex(9).draggable(true);
			}

		}
		
		if (mPolylineLatlngs.size() > 0) {
			// The list was just cleared, so every segment is rebuilt from index 0; with three
			// segments, the middle one is grey and dotted.
			for (int i = polylineOptions.size(); i < mPolylineLatlngs.size(); i++) {
				PolylineOptions mOptions = new PolylineOptions()
				.geodesic(true)
				.width(12)
				.color(context.getResources().getColor(R.color.running_share_guiji));
				if (i % 2 != 0) {
					mOptions.color(Color.GRAY);
					mOptions.setDottedLine(true);
				}
				mOptions.setPoints(mPolylineLatlngs.get(i));
				
				polylineOptions.add(mOptions);
			}
			
			// A line needs two points, so a one-point whole-track list adds no line.
			if (mAllLatLngs.size() >= 2) {
				lastPolylineOptions = new PolylineOptions()
				.geodesic(true)
				.width(12)
				.color(context.getResources().getColor(R.color.running_share_guiji));
			
				lastPolylineOptions.setPoints(mAllLatLngs);
				polylineOptions.add(lastPolylineOptions);
			}
			
		} else {
			if (mAllLatLngs.size() >= 2) {
				lastPolylineOptions = new PolylineOptions()
				.geodesic(true)
				.width(12)
				.color(context.getResources().getColor(R.color.running_share_guiji));
				
				lastPolylineOptions.setPoints(mAllLatLngs);
				polylineOptions.add(lastPolylineOptions);
			}
		}
		

		refreshOverlays();
	}
	
	public void fitTrack(View view, List<List<LatLng>> mPolylineLatlngs) {
		if (mPolylineLatlngs == null || mPolylineLatlngs.size() == 0) {
			return;
		}
		// clear removes every overlay, including the start marker, so the reference is reset and
		// refreshOverlays adds the marker again.
		map.clear();
		startMarker = null;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		LatLng startPoint = null;
		LatLng endPoint = null;
		for (int j = 0; j < mPolylineLatlngs.size(); j++) {
			if (mPolylineLatlngs.get(j).size() <= 0) {
				continue;
			}
			// Only segment 0 supplies the start point; if that segment is empty nothing is drawn,
			// though the camera still moves.
			if (j == 0) {
				startPoint = mPolylineLatlngs.get(0).get(0);
			}
			for (int k = 0; k < mPolylineLatlngs.get(j).size(); k++) {
				builder.include(mPolylineLatlngs.get(j).get(k));
			}

			if (j == mPolylineLatlngs.size() - 1) {
				// The end point is the last point of the last segment. A lone segment needs at
				// least two points, so a single point draws nothing.
				if (mPolylineLatlngs.size() - 1 != 0) {
					endPoint = mPolylineLatlngs.get(mPolylineLatlngs.size() - 1).get(mPolylineLatlngs.get(mPolylineLatlngs.size() - 1).size() - 1);

				} else if (mPolylineLatlngs.get(mPolylineLatlngs.size() - 1).size() - 1 != 0) {
					endPoint = mPolylineLatlngs.get(mPolylineLatlngs.size() - 1).get(mPolylineLatlngs.get(mPolylineLatlngs.size() - 1).size() - 1);
				}
			}
		}
		
		// UNSPECIFIED specs give the view's natural height before layout; that height is added to
		// the 200-pixel bottom padding so the track clears the view.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		
		map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
				150, 200, 150, view.getMeasuredHeight() + 200));
		
		if (startPoint != null && endPoint != null) {
			BitmapDescriptor bdStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_start_detail);
			startMarkerOptions = new MarkerOptions().position(startPoint).icon(bdStart).zIndex(9).draggable(true);
			if (mPolylineLatlngs.size() > 0) {
				for (int i = 0; i < mPolylineLatlngs.size(); i++) {
					PolylineOptions mOptions = new PolylineOptions()
					.geodesic(true)
					.width(15)
					.color(context.getResources().getColor(R.color.running_share_guiji));
					// Odd-indexed segments get a fresh grey square-dotted line; every line here is
					// 15 wide.
					if (i % 2 != 0) {
						mOptions = new PolylineOptions()
						.geodesic(true)
						.width(15)
						.color(Color.GRAY);
						
						mOptions.setDottedLine(true);
						mOptions.setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_SQUARE);
					}
					
					mOptions.setPoints(mPolylineLatlngs.get(i));
					
					polylineOptions.add(mOptions);
				}
			}
			
			BitmapDescriptor bdEnd = BitmapDescriptorFactory.fromResource(R.drawable.icon_end_detail);
			endMarkerOptions = new MarkerOptions().position(endPoint).icon(bdEnd).zIndex(9).draggable(true);
			// The offsets are in degrees: a start at latitude 30, longitude 120 gives corners at
			// latitudes 10 and 70 and longitudes 80 and 160.
			List<LatLng> latLngs = rectangleAround(startPoint, 40d, 40d);
			PolygonOptions ops = new PolygonOptions()
					.addAll(latLngs)
					.fillColor(context.getResources().getColor(R.color.running_share_mengceng))
					.strokeColor(context.getResources().getColor(R.color.running_share_mengceng))
					.strokeWidth(1);
			coverPolygon = ops;
		}

		refreshOverlays();
	}

	private List<LatLng> rectangleAround(LatLng centre, double dX, double dY) {
		List<LatLng> rect = new ArrayList<LatLng>();
		rect.add(new LatLng(centre.latitude - dY, centre.longitude - dX));
		rect.add(new LatLng(centre.latitude - dY, centre.longitude + dX));
		rect.add(new LatLng(centre.latitude + dY, centre.longitude + dX));
		rect.add(new LatLng(centre.latitude + dY, centre.longitude - dX));
		return rect;
	}
	/**
	 * Mode 1 adds the cover polygon and only then enables gestures. The start marker is added when
	 * none is on the map, and new polylines are appended to polylines on each call.
	 */
	private void refreshOverlays(){
		Log.i("TAG", "添加覆盖物");
		if (mapMode == 1) {
			// coverPolygon is only set by fitTrack, and only when it found both a start and an end
			// point.
			map.addPolygon(coverPolygon);
			
			map.getUiSettings().setAllGesturesEnabled(true);
		}
		
		if (startMarker == null) {
			if (startMarkerOptions != null) {
				startMarker = map.addMarker(startMarkerOptions);
			}
		}
		
		if (polylineOptions.size() > 0) {
			for (int i = 0; i < polylineOptions.size(); i++) {
				Polyline mPolyline = map.addPolyline(polylineOptions.get(i));
				
				polylines.add(mPolyline);
			}
			
		}
		
		if (endMarkerOptions != null) {
			map.addMarker(endMarkerOptions);
		}
		
	}
	
	/**
	 * The screenshot is delivered through the listener's callback.
	 */
	public void takeScreenShot(AMap.OnMapScreenShotListener onMapScreenShotListener) {
		map.getMapScreenShot(onMapScreenShotListener);
	}
	
	public void resetZoom(){
		map.moveCamera(CameraUpdateFactory.zoomTo(16));
	}
	
	private void updateLocationCircle(Location location) {
		if (location == null) {
			return;
		}
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		double distance = AMapUtils.calculateLineDistance(lastLatLng, new LatLng(latitude, longitude));
		// The circle is redrawn only on the first fix or when the new fix is a nonzero distance
		// from its current centre.
		if (lastLatLng == null || distance > 0d) {
			lastLatLng = new LatLng(latitude, longitude);
			try {
				lock.writeLock().lock();
				if (locationCircle == null) {
					// The first fix creates the circle at radius 10, with fill alpha 50 and stroke
					// alpha 80.
					locationCircle = map.addCircle(new CircleOptions().center(lastLatLng)
							.radius(circleRadius)
							.fillColor(Color.argb(50, 1, 1, 1)).strokeColor(Color.argb(80, 1, 1, 1))
							.strokeWidth(1));
				} else {
					// Later fixes also step the pulse: radius 49 becomes 50 with alpha 0, and the
					// next step wraps to 0 with alpha 50.
					if (circleRadius < 50) {
						circleRadius++;
					} else {
						circleRadius = 0;
					}
					locationCircle.setRadius(circleRadius);
					locationCircle.setFillColor(Color.argb(50 - circleRadius, 1, 1, 1));
					locationCircle.setCenter(lastLatLng);
				}
			} finally {
				lock.writeLock().unlock();
			}
		}
	}
	
	private TimerTask circleAnimationTask = new TimerTask() {
		@Override
		public void run() {
			if (!circleAnimating) {
				return;
			}
			// The read lock waits while the listener holds the write lock.
			lock.readLock().lock();
			try {
				if (locationCircle == null) {
					return;
				}
				// Post-increment draws the old radius but fades by the new one, so radius 20 is
				// drawn with alpha 29. At 50, the tick only resets the radius.
				if (circleRadius < 50) {
					locationCircle.setRadius(circleRadius++);
					locationCircle.setFillColor(Color.argb(50-circleRadius, 1, 1, 1));
				} else {
					circleRadius = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				lock.readLock().unlock();
			}
		}
	};
	
	/**
	 * Cancel stops future runs, and nulling the field makes repeat calls do nothing. Fixes still
	 * step the circle afterwards.
	 */
	public void stopRefresh(){
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = null;
	}

}
