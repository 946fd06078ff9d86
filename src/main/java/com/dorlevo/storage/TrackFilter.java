/*
 * Thins a track by measuring, for each inner point, its distance in metres to the segment from the
 * last kept point to the next input point. filterByDeviationLimit keeps only points more than 0.3
 * m off that line, which drops near-straight runs. filterByMaxDeviation keeps only points closer
 * than maxDeviation, 20 m by default, which drops spikes. The first and last points are always
 * kept, and lists of two or fewer points are returned as given. Dropped points are also removed
 * from the bean list set by setPoints, which must be index-aligned with the input.
 */
package com.dorlevo.storage;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.dorlevo.bean.LatLngBean;

import java.util.ArrayList;
import java.util.List;

public class TrackFilter {

	public List<LatLngBean> points;
	private int pointCount = 3;
	private float deviationLimit = 0.3f;
	private float maxDeviation = 20;
	
	private double lastLatitude = 0d;
	private double lastLongitude = 0d;
	
	public void setPointCount(int pointCount){
		this.pointCount = pointCount;
	}
	
	public void setMaxDeviation(float maxDeviation){
		this.maxDeviation = maxDeviation;
	}
	
	public List<LatLng> filterByMaxDeviation(List<LatLng> points) {
		return filterPointsSafely(points, maxDeviation);
	}
	
	public List<LatLng> filterByDeviationLimit(List<LatLng> points) {
		return filterPoints(points, deviationLimit);
	}

	private List<LatLng> filterPoints(List<LatLng> points, float deviationLimit) {
		if (points == null) {
			return null;
		}

		if (points.size() <= 2) {
			return points;
		}

		List<LatLng> filteredPoints = new ArrayList<LatLng>();
		// Beans dropped so far; the bean of point i then sits at i - removed.
		int removed = 0;
		for (int i = 0; i < points.size(); ++i) {
			LatLng lastPoint = TrackFilter.lastPoint(filteredPoints);
			LatLng point = points.get(i);
			if (lastPoint == null || i == points.size() - 1) {
				filteredPoints.add(point);
			} else {
				double deviation = perpendicularDistance(point, lastPoint,
						points.get(i + 1));
				// Example with limit 0.3: for points A, B, C, B is measured against the segment A
				// to C. At 0.2 m, B is dropped and bean 1 is removed, then C is kept as the last
				// point.
				if (deviation > deviationLimit) {
					filteredPoints.add(point);
				} else if (this.points != null) {
					this.points.remove(i - removed++);
				}
			}
		}

		return filteredPoints;
	}

	private static LatLng lastPoint(List<LatLng> points) {
		if (points == null || points.size() == 0) {
			return null;
		}

		return points.get(points.size() - 1);
	}
	
	/** Distance in metres from point1 to the segment between pointLine1 and pointLine2. */
	private static double perpendicularDistance(LatLng point1, LatLng pointLine1,
			LatLng pointLine2) {
		double x = pointLine1.longitude, y = pointLine1.latitude;
		double dx = pointLine2.longitude - x, dy = pointLine2.latitude - y;
		// t is the projection of point1 onto the segment in degree units. A t below 0, or a
		// zero-length segment where t is NaN, leaves the foot at pointLine1; a t above 1 moves the
		// foot to pointLine2.
		double t = ((point1.longitude - x) * dx + (point1.latitude - y) * dy) / (dx * dx + dy * dy);
		if (!(t < 0) && (pointLine1.longitude != pointLine2.longitude
				|| pointLine1.latitude != pointLine2.latitude)) {
			if (t > 1) {
				x = pointLine2.longitude;
				y = pointLine2.latitude;
			} else {
				x += dx * t;
				y += dy * t;
			}
		}
		
		LatLng latLng = new LatLng(y, x);
		return AMapUtils.calculateLineDistance(point1, latLng);
	}

	private List<LatLng> filterPointsSafely(List<LatLng> points,
			float maxDeviation) {
		if (points == null) {
			return null;
		}
		if (points.size() <= 2) {
			return points;
		}

		List<LatLng> filteredPoints = new ArrayList<LatLng>();
		int removed = 0;
		try {
			for (int i = 0; i < points.size(); ++i) {
				LatLng lastPoint = TrackFilter.lastPoint(filteredPoints);
				LatLng point = points.get(i);
				
				if (lastPoint == null || i == points.size() - 1) {
					filteredPoints.add(point);
				} else {
					double deviation = perpendicularDistance(point, lastPoint,
							points.get(i + 1));
					if (deviation < maxDeviation) {
						filteredPoints.add(point);
					} else if (this.points != null) {
						this.points.remove(i - removed++);
					}
				}
			}
		} catch (Exception e) {
			return points;
		}
		return filteredPoints;
	}

	public void setPoints(List<LatLngBean> points) {
		this.points = points;
	}
	
	public List<LatLngBean> getPoints(){
		return points;
	}
	
}
