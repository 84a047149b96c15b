/*
 * Writes or enables a queue of GATT descriptors one at a time on the main looper. It moves on
 * after each device callback and retries the head entry when no callback arrives in time.
 * writeDescriptors consumes the caller's list by removing each finished head and calls itself
 * again for the next entry. It calls the listener's onComplete once the list is null or empty. The
 * timer, the attempt count and the pending handler posts are state shared across these steps, and
 * reset clears all three.
 */
package app.bluetooth

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

internal class DescriptorWriter(private val listener: WriteListener?) {
    private val handler = Handler(Looper.getMainLooper())
    private var timer: Timer? = null
    private var attempts = 0


    private fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    private fun reset() {
        cancelTimer()
        attempts = 0
        handler.removeCallbacksAndMessages(null)
    }

    fun writeDescriptors(
        device: RemoteDevice,
        descriptors: ArrayList<BootloaderCallback?>?
    ) {
        // A null list and an empty list finish the same way: after 50 ms the state is reset and
        // onComplete fires once.
        if (descriptors == null) {
            handler.postDelayed({
                reset()
                listener?.onComplete()
                return@postDelayed
            }, 50)
            return
        }


        if (descriptors.isEmpty()) {
            handler.postDelayed({
                reset()
                listener?.onComplete()
                return@postDelayed
            }, 50)
            return
        }


        val callback: BootloaderCallback = descriptors[0]!!

        cancelTimer()

        // Retry if no result arrives within a second; give up after three attempts.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    // Drops any pending 50 ms continuation so that a retry does not run alongside
                    // a late advance. attempts counts from 0, so the fourth timeout, about 4 s
                    // with no reply, resets instead of retrying.
                    handler.removeCallbacksAndMessages(null)
                    attempts++
                    if (attempts > 3) {
                        reset()
                    } else {
                        writeDescriptors(device, descriptors)
                    }
                }
            }
        }, 1000)

        // useWrite chooses a descriptor write over enabling notification. Either callback advances
        // the queue whatever status it reports; for example, three entries need three callbacks,
        // and then the empty list triggers onComplete.
        if (callback.useWrite) {
            device.writeDescriptor(
                callback.characteristicId,
                callback.descriptorId, true
            ) { status, descriptor ->
                cancelTimer()
                // Wait briefly, then continue with the next descriptor.
                handler.postDelayed(
                    {
                        attempts = 0
                        if (descriptors.size > 0) {
                            descriptors.removeAt(0)
                        }
                        writeDescriptors(device, descriptors)
                    },
                    50
                )
            }
        } else {
            device.enableNotify(
                callback.characteristicId,
                callback.descriptorId, true
            ) { status, descriptor ->
                cancelTimer()
                // Wait briefly, then continue with the next descriptor.
                handler.postDelayed(
                    {
                        attempts = 0
                        if (descriptors.size > 0) {
                            descriptors.removeAt(0)
                        }
                        writeDescriptors(device, descriptors)
                    },
                    50
                )
            }
        }
    }
}
