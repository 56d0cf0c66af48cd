package motorola.wrap.android.view;

import android.view.InputChannel;
import android.view.InputMonitor;

/**
 * Stand-in for the vendor wrapper of the platform's gesture input monitor: it holds the monitor the
 * platform hands out and exposes its input channel.
 */
public final class InputMonitor_wrap {
    public final InputMonitor monitor;
    public final InputChannel inputChannel;

    public InputMonitor_wrap(InputMonitor monitor, InputChannel inputChannel) {
        this.monitor = monitor;
        this.inputChannel = inputChannel;
    }

    public InputChannel getInputChannel() {
        return inputChannel;
    }
}
