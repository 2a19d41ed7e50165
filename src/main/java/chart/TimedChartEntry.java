package chart;

import com.github.mikephil.charting.data.Entry;

/** A point of a price chart: its index along the time axis and its value; data holds its labels. */
public class TimedChartEntry extends Entry {

    public void setIndex(int index) {
        setX(index);
    }

    public void setValue(float value) {
        setY(value);
    }
}
