/*
 * Wires a GlRenderer to its frame consumers. The size provider must be a
 * RecordTextureView.SizeProviderAdapter; an EngineBuffer is sized to its output size and an
 * OutputBuffer to its input size. Both are registered on the renderer, EngineBuffer first, so it
 * receives each frame before OutputBuffer. The renderer is not started here.
 */
package render.recorder;

import android.graphics.Point;

import com.dorviria.renderrecorder.widget.RecordTextureView;

import callback.SizeProvider;

import output.EngineBuffer;
import output.OutputBuffer;

public class RecordPipeline {

    public EngineBuffer primaryFilter;
    public OutputBuffer secondaryFilter;
    public RecorderConfig config;
    public GlRenderer renderThread;

    public RecordPipeline(SizeProvider textureSize) {
        SizeProvider adapter = (RecordTextureView.SizeProviderAdapter) textureSize;
        Point dimension = adapter.getInputSize();
        Point outputSize = adapter.getOutputSize();

        primaryFilter = new EngineBuffer();
        primaryFilter.setSize(outputSize.x, outputSize.y);

        secondaryFilter = new OutputBuffer();
        secondaryFilter.setSize(dimension.x, dimension.y);

        config = new RecorderConfig();
        renderThread = new GlRenderer();
        renderThread.setSource(adapter);
        renderThread.addListener(primaryFilter);
        renderThread.addListener(secondaryFilter);
    }
}
