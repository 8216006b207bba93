package hiltmanagers;

import app.hilt.ActivityBuilderEntryPoint;

public interface ActivityRetainedMarker extends ActivityBuilderEntryPoint {
}
