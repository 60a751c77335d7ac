// Stand-in for an outside chart library, written from the app's calls (BT, Weight).
package org.achartengine.chart;

/** Point style drawn at each data point of a series. */
public enum PointStyle {
    CIRCLE
}
