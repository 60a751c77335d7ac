/*
 * Drives the ProgressWheel animation: each message redraws the wheel and, while spinning is set,
 * advances angle by increment and posts the next message after delayMillis.
 */
package com.jallario.feminap;

import android.os.Handler;
import android.os.Message;

class WheelHandler extends Handler {
    final ProgressWheel wheel;

    WheelHandler(ProgressWheel wheel) {
        this.wheel = wheel;
    }

    @Override
    public void handleMessage(Message msg) {
        wheel.invalidate();
        if (wheel.spinning) {
            wheel.angle += wheel.increment;
            // Wraps to 0, not to the remainder: an angle of 358 with an increment of 4 becomes
            // 362, then 0.
            if (wheel.angle > 360) {
                wheel.angle = 0;
            }
            wheel.handler.sendEmptyMessageDelayed(0, wheel.delayMillis);
        }
    }
}
