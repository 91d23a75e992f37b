/*
 * Turns each dead-reckoning step, given as a distance and a direction, into a new position for the
 * shared IndoorLocator, whose fields this class reads and writes directly. The position comes from
 * map matching on the current floor when that is enabled and ready, or else from estimatePosition
 * starting at the locator's lat/lon. A plausible position is wrapped in a BDLocation and stored as
 * the new lat/lon. In indoor mode the step is also added to the trajectory, and on some steps a
 * "dr2" copy of the location is sent on.
 */
package com.baidu.location.indoor;

import com.baidu.location.BDLocation;

import java.util.Date;

class IndoorLocationCallback
  implements PdrListener.Callback
{
  final IndoorLocator locator;

  IndoorLocationCallback(IndoorLocator indoorLocator)
  {
    this.locator = indoorLocator;
  }

  /**
   * Synchronized so that concurrent step reports cannot interleave their writes to the locator's
   * fields.
   */
  @Override
  public synchronized void onPosition(double distance, double direction)
  {
    this.locator.gotFix = true;
    this.locator.gotHeading = true;

    this.locator.stepLength = 0.4D;

    // If both coordinates are at or below 0.1 there is no starting fix yet, so the step is
    // dropped, although the flags above are already set.
    if ((this.locator.lon <= 0.1D) && (this.locator.lat <= 0.1D))
      return;
    double[] position = null;
    boolean matched = false;
    if ((this.locator.mapVersionEnabled) && (this.locator.mapVersionReady))
    {
      position = com.baidu.location.indoor.mapversion.a.MatchHelper.matchPosition(this.locator.floor, distance, direction);
      matched = position != null;
    }

    // Dead reckoning is the fallback when matching is off, not ready, or returned null.
    if ((!this.locator.mapVersionEnabled) || (!this.locator.mapVersionReady) || (!matched))
      position = this.locator.estimatePosition(this.locator.lat, this.locator.lon, distance, direction);

    this.locator.headings.add((float)direction);
    this.locator.lastDirection = direction;
    try
    {
      double refLat = this.locator.lat;
      double refLon = this.locator.lon;
      if (this.locator.lastLocation != null)
      {
        refLat = this.locator.lastLocation.getLatitude();
        refLon = this.locator.lastLocation.getLongitude();
      }

      // Reject positions that are invalid or implausibly far from the reference point
      if ((position[0] < 1.0D) || (position[1] < 1.0D) || (GeoUtils.distance(position[0], position[1], refLat, refLon) > 10000.0D))
        return;

      BDLocation location = new BDLocation();
      location.setLocType(BDLocation.TypeNetWorkLocation);
      location.setLatitude(position[0]);
      location.setLongitude(position[1]);
      location.setRadius(15.0F);
      if (this.locator.bleMode)
        location.setRadius(8.0F);

      location.setDirection((float)direction);
      location.setTime(this.locator.timeFormat.format(new Date()));

      // The new position is stored before the indoor-mode check, so the track advances even when
      // nothing is sent.
      this.locator.lat = position[0];
      this.locator.lon = position[1];
      if (this.locator.floor != null)
        location.setFloor(this.locator.floor);

      if (this.locator.buildingId != null)
        location.setBuildingID(this.locator.buildingId);

      if (this.locator.buildingName != null)
        location.setBuildingName(this.locator.buildingName);

      location.setParkAvailable(this.locator.parkAvailable);

      if (this.locator.networkLocationType != null)
        location.setNetworkLocationType(this.locator.networkLocationType);
      else if (this.locator.bleMode)
        location.setNetworkLocationType("ble");
      else
        location.setNetworkLocationType("wf");

      if (!this.locator.indoorMode)
        return;

      location.setIndoorLocMode(true);

      this.locator.indoorSteps++;
      // Clearing once the size exceeds 50 keeps the list at 51 entries at most.
      if (this.locator.trajectory.size() > 50)
        this.locator.trajectory.clear();

      this.locator.trajectory.add(this.locator.new TrajectoryPoint(this.locator.stepCounter.getCount(), distance, direction));

      // A copy is sent only while indoorSteps is below 60 and the step count is a multiple of 3: a
      // count of 6 sends, a count of 7 returns.
      if ((this.locator.indoorSteps >= 60) || (this.locator.stepCounter.getCount() % 3 != 0))
        return;

      this.locator.drCount++;

      location.setNetworkLocationType("dr");

      BDLocation drLocation = new BDLocation(location);
      drLocation.setNetworkLocationType("dr2");

      // With a ready data locator, more than two samples send the copy to it and fewer post it
      // with code 29; without one, it is posted with code 21.
      if ((this.locator.dataLocator != null) && (this.locator.dataLocator.isReady()))
      {
        if (this.locator.sampleCount > 2L)
        {
          this.locator.dataLocator.report(drLocation);
        }
        else
        {
          IndoorLocator.postLocation(this.locator, drLocation, 29);
        }
      }
      else
        IndoorLocator.postLocation(this.locator, drLocation, 21);
    }
    catch (Exception e)
    {
    }
  }
}
