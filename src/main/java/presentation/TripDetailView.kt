package presentation

import app.trip.chart.IxdaVex
import app.trip.chart.TripMapPoint
import app.vehicle3.Vehicle
import mvp.BaseView
import java.io.File

/**
 * The trip details screen as its presenter drives it: the trip's header, totals, scores and tags,
 * its charts, its route on the map (or a note that there is none), and the CSV export.
 */
interface TripDetailView : BaseView {
    fun showTitle(title: String)
    fun showSingleTripDetails(trip: Vehicle)
    fun showTripSummary(trip: Vehicle)
    fun showTwoCircleData(braking: Int, acceleration: Int)
    fun updateTripTags(trip: Vehicle)
    fun showChartData(
        ixdaVex: IxdaVex,
        mValuesKmPerLitre: ArrayList<Double>,
        mValuesSpeed: ArrayList<Double>,
        mBreaking: ArrayList<Double>,
    )
    fun initMapFragment()
    fun showTripRoute(trip: Vehicle, tripMapPoints: MutableList<TripMapPoint>)
    fun drawTripRoute(tripMapPoints: MutableList<TripMapPoint>)
    fun clearRouteLayer()
    fun showNoLocationInfo()
    fun showProgressDialog()
    fun dismissProgressDialog()
    fun shareCsvFile(fileWrited: File)
}
