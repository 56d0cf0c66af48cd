/*
 * Parses one shape's vertex data from JSON into a ShapeData made of a start point, a closed flag
 * and a list of cubic curves. Four property names are matched by index: index 0 is the closed
 * flag, and indexes 1, 2 and 3 are point lists read by PointListParser at scale f. The three lists
 * are then combined vertex by vertex into CubicCurveData segments.
 */
package app.shape;

import android.graphics.PointF;

import model.ShapeData;

import json.JsonReader;

import utils.GradientConstants;

import app.holder.PropertyKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import curve.CubicCurveData;

public final class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    public static final PropertyKeys PROPERTY_NAMES = PropertyKeys.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader jsonReader, float f) {
        ShapeData shapeData;
        boolean z = false;
        // The object may be wrapped in an array: peek code 1 enters the array here, and code 2
        // after the object leaves it.
        if (jsonReader.peek() == 1) {
            jsonReader.beginArray();
        }
        jsonReader.beginObject();
        List list = null;
        List list2 = null;
        List list3 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(PROPERTY_NAMES);
            if (selectName == 0) {
                z = jsonReader.nextBoolean();
            } else if (selectName == 1) {
                list3 = PointListParser.parse(jsonReader, f);
            } else if (selectName == 2) {
                list2 = PointListParser.parse(jsonReader, f);
            } else if (selectName != 3) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                list = PointListParser.parse(jsonReader, f);
            }
        }
        jsonReader.endObject();
        if (jsonReader.peek() == 2) {
            jsonReader.endArray();
        }
        // All three point lists are required, and a missing one throws even when the closed flag
        // was read.
        if (list3 == null || list2 == null || list == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // An empty vertex list gives a shape starting at (0, 0), not closed and with no curves,
        // whatever the flag said.
        if (list3.isEmpty()) {
            shapeData = new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int size = list3.size();
            PointF pointF = (PointF) list3.get(0);
            ArrayList arrayList = new ArrayList(size);
            // Segment i runs from vertex i-1 to vertex i. Its first control point is sumPoints of
            // vertex i-1 and index-3 entry i-1, and its second is sumPoints of vertex i and
            // index-2 entry i. Both other lists must be at least as long as the vertex list, or
            // get throws. Three vertices give two segments here.
            for (int i = 1; i < size; i++) {
                PointF pointF2 = (PointF) list3.get(i);
                int i2 = i - 1;
                arrayList.add(new CubicCurveData(GradientConstants.sumPoints((PointF) list3.get(i2), (PointF) list.get(i2)), GradientConstants.sumPoints(pointF2, (PointF) list2.get(i)), pointF2));
            }
            // A closed shape adds one segment from the last vertex back to vertex 0, so three
            // closed vertices give three segments.
            if (z) {
                PointF pointF3 = (PointF) list3.get(0);
                int i3 = size - 1;
                arrayList.add(new CubicCurveData(GradientConstants.sumPoints((PointF) list3.get(i3), (PointF) list.get(i3)), GradientConstants.sumPoints(pointF3, (PointF) list2.get(0)), pointF3));
            }
            shapeData = new ShapeData(pointF, z, arrayList);
        }
        return shapeData;
    }
}
