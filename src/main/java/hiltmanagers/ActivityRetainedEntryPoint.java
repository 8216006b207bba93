package hiltmanagers;

import app.hilt.LibrariesLoadCoroutine;

public interface ActivityRetainedEntryPoint extends LibrariesLoadCoroutine {
}
