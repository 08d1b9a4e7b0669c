/*
 * Package-private contract for a visualizer that is fed float sample and point arrays, can be
 * started and stopped, and reports calming down.
 */
package com.velraTia.fragments.other;

interface InnerAudioVisualization {
    void onDataReceived(float[] bytes, float[] points);

    void startRendering();

    void stopRendering();

    void calmDownListener(CalmDownListener listener);

    public interface CalmDownListener {
        void onCalmedDown();
    }
}
