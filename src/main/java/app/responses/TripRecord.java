/*
 * Plain mutable holder for one trip's summary; score can be null, unlike the primitive fields.
 */
package app.responses;

public class TripRecord {
	public int index;
	public String name;
	public String vehicleId;
	public String driverId;
	public boolean active;
	public String status;
	public Double score;

	public double distance;
	public double averageSpeed;
	public double maxSpeed;
	public String startLocation;
	public String endLocation;
}
