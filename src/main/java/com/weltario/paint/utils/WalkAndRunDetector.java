/*
 * Detects steps from scalar samples passed one at a time to inputValue and logs a gait class.
 * detectorPeak compares each sample with the previous one and records the last valley and peak. A
 * peak counts as a step when TimeInterval ms have passed since the last accepted peak and its
 * height above the valley reaches ThresholdValue, which adapts to recent amplitudes. countStep
 * averages the gaps between nine steps in a row to pick running, fast walking or walking.
 */
package com.weltario.paint.utils;

import android.util.Log;

public class WalkAndRunDetector {


    float[] oriValues = new float[3];

    final int ValueNum = 4;


    final float InitialValue = (float) 1.3;


    /**
     * Window of the last four peak-to-valley amplitudes; tempCount counts it up to full.
     */
    float[] tempValue = new float[ValueNum];

    int tempCount = 0;

    boolean isDirectionUp = false;

    int continueUpCount = 0;

    /**
     * Length of the rising run that ended at the latest fall; a peak needs at least two rises
     * unless its value is 20 or more.
     */
    int continueUpFormerCount = 0;

    boolean lastStatus = false;


    float peakOfWave = 0;
    float valleyOfWave = 0;


    long timeOfThisPeak = 0;

    long timeOfLastPeak = 0;

    long timeOfNow = 0;

    float gravityNew = 0;
    float gravityOld = 0;

    float ThresholdValue = (float) 2.0;

    int TimeInterval = 250;


    private int stepCount;


    private long timeOfLastStep;


    private long timeOfThisStep;
    private long averageTimeOfEveryStep;


    public WalkAndRunDetector() {
    }


    public void inputValue(float value) {
        detectorNewStep(value);
    }

    public void detectorNewStep(float gravityNew) {
        // A stored value of 0 only seeds the previous sample.
        if (gravityOld == 0) {
            gravityOld = gravityNew;
        } else {
            if (detectorPeak(gravityNew, gravityOld)) {
                timeOfLastPeak = this.timeOfThisPeak;
                timeOfNow = System.currentTimeMillis();

                if (timeOfNow - timeOfLastPeak >= TimeInterval && (peakOfWave - valleyOfWave >= ThresholdValue)) {
                    timeOfThisPeak = timeOfNow;

                    countStep();
                }
                // The lower InitialValue lets the threshold adapt on peaks too small to count; it
                // applies from the next peak on.
                if (timeOfNow - timeOfLastPeak >= TimeInterval && (peakOfWave - valleyOfWave >= InitialValue)) {//InitialValue 初始阈值
                    timeOfThisPeak = timeOfNow;
                    ThresholdValue = peakValleyThreshold(peakOfWave - valleyOfWave);
                }
            }

        }
        gravityOld = gravityNew;

    }


    private void countStep() {
        this.timeOfLastStep = this.timeOfThisStep;
        this.timeOfThisStep = System.currentTimeMillis();
        long stepInterval = this.timeOfThisStep - this.timeOfLastStep;
        // timeOfThisStep starts at 0, so the first interval is the whole clock value and resets
        // the count; any gap over 3 s also resets it.
        if (stepInterval <= 3 * 1000) {
            this.averageTimeOfEveryStep += stepInterval;
            this.stepCount++;
            if (stepCount == 9) {
                // Example: nine intervals summing 3,600 ms average 400, between 380 and 450, so
                // fast walking is logged.
                this.averageTimeOfEveryStep /= 9;
                Log.i("result", "averageTimeOfEveryStep: " + this.averageTimeOfEveryStep);
                if (this.averageTimeOfEveryStep <= 380) {
                    Log.i("result", "跑步");
                } else if (this.averageTimeOfEveryStep >= 450) {
                    Log.i("result", "走路");
                } else {
                    Log.i("result", "快走");
                }
            } else if (stepCount > 9) {
                // The tenth step clears the sum and count, so the cycle restarts.
                resSomeValue();
            }
        } else {
            resSomeValue();
        }

    }

    private void resSomeValue() {
        this.stepCount = 0;
        this.averageTimeOfEveryStep = 0;
    }

    public boolean detectorPeak(float newValue, float oldValue) {
        lastStatus = isDirectionUp;
        if (newValue >= oldValue) {
            isDirectionUp = true;
            continueUpCount++;
        } else {
            continueUpFormerCount = continueUpCount;
            continueUpCount = 0;
            isDirectionUp = false;
        }
        // A turn from rising to falling marks a peak, e.g. 9, 10, 11, 10 marks 11.
        if (!isDirectionUp && lastStatus && (continueUpFormerCount >= 2 || oldValue >= 20)) {
            peakOfWave = oldValue;
            return true;
        } else if (!lastStatus && isDirectionUp) {
            valleyOfWave = oldValue;
            return false;
        } else {
            return false;
        }

    }

    public float peakValleyThreshold(float value) {
        float tempThreshold = ThresholdValue;

        // The threshold stays unchanged until four amplitudes are stored; then the mapped window
        // average is returned before the oldest entry shifts out.
        if (tempCount < ValueNum) {
            tempValue[tempCount] = value;
            tempCount++;
        } else {
            tempThreshold = averageValue(tempValue, ValueNum);
            for (int i = 1; i < ValueNum; i++) {
                tempValue[i - 1] = tempValue[i];
            }
            tempValue[ValueNum - 1] = value;
        }
        return tempThreshold;

    }

    public float averageValue(float value[], int ValueNum) {
        float sum = 0;
        for (int i = 0; i < ValueNum; i++) {
            sum += value[i];
        }
        // Sums the entries, divides by 4 and maps to a fixed level, e.g. an average of 5 gives
        // 2.3.
        float averageValue = sum / 4;

        if (averageValue >= 8) {
            averageValue = (float) 4.3;
        } else if (averageValue >= 7 && averageValue < 8) {
            averageValue = (float) 3.3;
        } else if (averageValue >= 4 && averageValue < 7) {
            averageValue = (float) 2.3;
        } else if (averageValue >= 3 && averageValue < 4) {
            averageValue = (float) 2.0;
        } else {
            averageValue = (float) 1.3;
        }
        return averageValue;
    }


}
