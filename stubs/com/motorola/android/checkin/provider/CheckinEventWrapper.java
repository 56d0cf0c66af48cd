package com.motorola.android.checkin.provider;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor check-in event (the device's check-in service is not on this machine).
 * An event collects named values; publish hands it to the in-process check-in log, which keeps the
 * published events in order for whoever reads them.
 */
public class CheckinEventWrapper {
    private static final List<CheckinEventWrapper> PUBLISHED = Collections.synchronizedList(new ArrayList<>());

    public final String tag;
    public final long timestamp;
    public String version;
    public String segmentName;
    public final Map<String, Object> values = new LinkedHashMap<>();

    public CheckinEventWrapper(String tag, String segmentName, String version, long timestamp) {
        this.tag = tag;
        this.segmentName = segmentName;
        this.version = version;
        this.timestamp = timestamp;
    }

    public static CheckinEventWrapper newEvent(long timestamp, String tag) {
        return new CheckinEventWrapper(tag, null, null, timestamp);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    public void publish(ContentResolver contentResolver) {
        PUBLISHED.add(this);
    }

    /** The events published so far, oldest first. */
    public static List<CheckinEventWrapper> getPublishedEvents() {
        synchronized (PUBLISHED) {
            return new ArrayList<>(PUBLISHED);
        }
    }
}
