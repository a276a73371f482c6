/*
 * Sorting helpers and the search that pick camera sizes from SizeMatcher verdicts. Callers sort by
 * descending area first, so the fallback is the largest acceptable size.
 */
package com.dortatec.widget.camera;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraSizes {

    /**
     * 大 -> 小
     */
    public static final Comparator<Camera.Size> descendingAreaComparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Example: 1920x1080 against 1280x720 gives 921600 − 2073600 < 0, so the larger area
            // sorts first.
            return (rhs.width * rhs.height) - (lhs.width * lhs.height);
        }
    };

    /**
     * 小 -> 大
     */
    public static final Comparator<Camera.Size> ascendingAreaComparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            return (lhs.width * lhs.height) - (rhs.width * rhs.height);
        }
    };

    public static void sort(List<Camera.Size> cases, Comparator<Camera.Size> sorter) {
        Collections.sort(cases, sorter);
    }

    /**
     * Walks the list in order, removing each size the matcher rejects and returning the first one
     * it scores 0. Otherwise it returns the first survivor, or defaultSize when every size was
     * removed. The list passed in is modified.
     */
    public static Camera.Size findBestSize(List<Camera.Size> targets, Camera.Size defaultSize, SizeMatcher matcher) {
        final Iterator<Camera.Size> iterator = targets.iterator();
        Camera.Size candidateSize;
        while (iterator.hasNext()) {
            candidateSize = iterator.next();
            final int result = matcher.match(candidateSize.width, candidateSize.height);
            if (result < 0) {
                iterator.remove();
            } else if (result == 0) {
                return candidateSize;
            }
        }
        return targets.isEmpty() ? defaultSize : targets.get(0);
    }

}
