/** Stand-in for the Baidu location SDK's PdrListener (not served by any registry): the step detector's callback. */
package com.baidu.location.indoor;

public class PdrListener {
    public interface Callback {
        /** One step: its length in metres and its heading in degrees clockwise from north. */
        void onPosition(double distance, double direction);
    }
}
