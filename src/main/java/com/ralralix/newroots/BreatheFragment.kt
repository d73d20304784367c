/*
 * Runs a paced-breathing screen in which three CountDownTimers form a ring: inhale, then hold,
 * then exhale, then inhale again. Each timer's onFinish sets the shared currentTime and the action
 * label, then starts the next timer, until startStop cancels them. The inhale and exhale timers
 * tick every 16 ms and map the remaining milliseconds to a lung frame, so the image fills and
 * empties, while the hold timer ticks once a second. The isRunning flag is flipped by startStop
 * and checked by each onFinish before it chains to the next phase. onCreateView builds the timers
 * and sound manager before any start can happen, and the switches are read at each phase change.
 */
package com.ralralix.newroots

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.ralralix.newroots.utils.SoundManager

class BreatheFragment : Fragment() {

    /**
     * Holds frames lungs_0 to lungs_312, which is 313 entries. Index 312 is the full-lung frame
     * that the inhale ends on and the exhale starts from, and the index math in both fast timers
     * scales to exactly 312.
     */
    private val IMAGE_RESOURCES = intArrayOf(R.drawable.lungs_0, R.drawable.lungs_1, R.drawable.lungs_2, R.drawable.lungs_3, R.drawable.lungs_4, R.drawable.lungs_5, R.drawable.lungs_6, R.drawable.lungs_7, R.drawable.lungs_8, R.drawable.lungs_9, R.drawable.lungs_10, R.drawable.lungs_11, R.drawable.lungs_12, R.drawable.lungs_13, R.drawable.lungs_14, R.drawable.lungs_15, R.drawable.lungs_16, R.drawable.lungs_17, R.drawable.lungs_18, R.drawable.lungs_19, R.drawable.lungs_20, R.drawable.lungs_21, R.drawable.lungs_22, R.drawable.lungs_23, R.drawable.lungs_24, R.drawable.lungs_25, R.drawable.lungs_26, R.drawable.lungs_27, R.drawable.lungs_28, R.drawable.lungs_29, R.drawable.lungs_30, R.drawable.lungs_31, R.drawable.lungs_32, R.drawable.lungs_33, R.drawable.lungs_34, R.drawable.lungs_35, R.drawable.lungs_36, R.drawable.lungs_37, R.drawable.lungs_38, R.drawable.lungs_39, R.drawable.lungs_40, R.drawable.lungs_41, R.drawable.lungs_42, R.drawable.lungs_43, R.drawable.lungs_44, R.drawable.lungs_45, R.drawable.lungs_46, R.drawable.lungs_47, R.drawable.lungs_48, R.drawable.lungs_49, R.drawable.lungs_50, R.drawable.lungs_51, R.drawable.lungs_52, R.drawable.lungs_53, R.drawable.lungs_54, R.drawable.lungs_55, R.drawable.lungs_56, R.drawable.lungs_57, R.drawable.lungs_58, R.drawable.lungs_59, R.drawable.lungs_60, R.drawable.lungs_61, R.drawable.lungs_62, R.drawable.lungs_63, R.drawable.lungs_64, R.drawable.lungs_65, R.drawable.lungs_66, R.drawable.lungs_67, R.drawable.lungs_68, R.drawable.lungs_69, R.drawable.lungs_70, R.drawable.lungs_71, R.drawable.lungs_72, R.drawable.lungs_73, R.drawable.lungs_74, R.drawable.lungs_75, R.drawable.lungs_76, R.drawable.lungs_77, R.drawable.lungs_78, R.drawable.lungs_79, R.drawable.lungs_80, R.drawable.lungs_81, R.drawable.lungs_82, R.drawable.lungs_83, R.drawable.lungs_84, R.drawable.lungs_85, R.drawable.lungs_86, R.drawable.lungs_87, R.drawable.lungs_88, R.drawable.lungs_89, R.drawable.lungs_90, R.drawable.lungs_91, R.drawable.lungs_92, R.drawable.lungs_93, R.drawable.lungs_94, R.drawable.lungs_95, R.drawable.lungs_96, R.drawable.lungs_97, R.drawable.lungs_98, R.drawable.lungs_99, R.drawable.lungs_100, R.drawable.lungs_101, R.drawable.lungs_102, R.drawable.lungs_103, R.drawable.lungs_104, R.drawable.lungs_105, R.drawable.lungs_106, R.drawable.lungs_107, R.drawable.lungs_108, R.drawable.lungs_109, R.drawable.lungs_110, R.drawable.lungs_111, R.drawable.lungs_112, R.drawable.lungs_113, R.drawable.lungs_114, R.drawable.lungs_115, R.drawable.lungs_116, R.drawable.lungs_117, R.drawable.lungs_118, R.drawable.lungs_119, R.drawable.lungs_120, R.drawable.lungs_121, R.drawable.lungs_122, R.drawable.lungs_123, R.drawable.lungs_124, R.drawable.lungs_125, R.drawable.lungs_126, R.drawable.lungs_127, R.drawable.lungs_128, R.drawable.lungs_129, R.drawable.lungs_130, R.drawable.lungs_131, R.drawable.lungs_132, R.drawable.lungs_133, R.drawable.lungs_134, R.drawable.lungs_135, R.drawable.lungs_136, R.drawable.lungs_137, R.drawable.lungs_138, R.drawable.lungs_139, R.drawable.lungs_140, R.drawable.lungs_141, R.drawable.lungs_142, R.drawable.lungs_143, R.drawable.lungs_144, R.drawable.lungs_145, R.drawable.lungs_146, R.drawable.lungs_147, R.drawable.lungs_148, R.drawable.lungs_149, R.drawable.lungs_150, R.drawable.lungs_151, R.drawable.lungs_152, R.drawable.lungs_153, R.drawable.lungs_154, R.drawable.lungs_155, R.drawable.lungs_156, R.drawable.lungs_157, R.drawable.lungs_158, R.drawable.lungs_159, R.drawable.lungs_160, R.drawable.lungs_161, R.drawable.lungs_162, R.drawable.lungs_163, R.drawable.lungs_164, R.drawable.lungs_165, R.drawable.lungs_166, R.drawable.lungs_167, R.drawable.lungs_168, R.drawable.lungs_169, R.drawable.lungs_170, R.drawable.lungs_171, R.drawable.lungs_172, R.drawable.lungs_173, R.drawable.lungs_174, R.drawable.lungs_175, R.drawable.lungs_176, R.drawable.lungs_177, R.drawable.lungs_178, R.drawable.lungs_179, R.drawable.lungs_180, R.drawable.lungs_181, R.drawable.lungs_182, R.drawable.lungs_183, R.drawable.lungs_184, R.drawable.lungs_185, R.drawable.lungs_186, R.drawable.lungs_187, R.drawable.lungs_188, R.drawable.lungs_189, R.drawable.lungs_190, R.drawable.lungs_191, R.drawable.lungs_192, R.drawable.lungs_193, R.drawable.lungs_194, R.drawable.lungs_195, R.drawable.lungs_196, R.drawable.lungs_197, R.drawable.lungs_198, R.drawable.lungs_199, R.drawable.lungs_200, R.drawable.lungs_201, R.drawable.lungs_202, R.drawable.lungs_203, R.drawable.lungs_204, R.drawable.lungs_205, R.drawable.lungs_206, R.drawable.lungs_207, R.drawable.lungs_208, R.drawable.lungs_209, R.drawable.lungs_210, R.drawable.lungs_211, R.drawable.lungs_212, R.drawable.lungs_213, R.drawable.lungs_214, R.drawable.lungs_215, R.drawable.lungs_216, R.drawable.lungs_217, R.drawable.lungs_218, R.drawable.lungs_219, R.drawable.lungs_220, R.drawable.lungs_221, R.drawable.lungs_222, R.drawable.lungs_223, R.drawable.lungs_224, R.drawable.lungs_225, R.drawable.lungs_226, R.drawable.lungs_227, R.drawable.lungs_228, R.drawable.lungs_229, R.drawable.lungs_230, R.drawable.lungs_231, R.drawable.lungs_232, R.drawable.lungs_233, R.drawable.lungs_234, R.drawable.lungs_235, R.drawable.lungs_236, R.drawable.lungs_237, R.drawable.lungs_238, R.drawable.lungs_239, R.drawable.lungs_240, R.drawable.lungs_241, R.drawable.lungs_242, R.drawable.lungs_243, R.drawable.lungs_244, R.drawable.lungs_245, R.drawable.lungs_246, R.drawable.lungs_247, R.drawable.lungs_248, R.drawable.lungs_249, R.drawable.lungs_250, R.drawable.lungs_251, R.drawable.lungs_252, R.drawable.lungs_253, R.drawable.lungs_254, R.drawable.lungs_255, R.drawable.lungs_256, R.drawable.lungs_257, R.drawable.lungs_258, R.drawable.lungs_259, R.drawable.lungs_260, R.drawable.lungs_261, R.drawable.lungs_262, R.drawable.lungs_263, R.drawable.lungs_264, R.drawable.lungs_265, R.drawable.lungs_266, R.drawable.lungs_267, R.drawable.lungs_268, R.drawable.lungs_269, R.drawable.lungs_270, R.drawable.lungs_271, R.drawable.lungs_272, R.drawable.lungs_273, R.drawable.lungs_274, R.drawable.lungs_275, R.drawable.lungs_276, R.drawable.lungs_277, R.drawable.lungs_278, R.drawable.lungs_279, R.drawable.lungs_280, R.drawable.lungs_281, R.drawable.lungs_282, R.drawable.lungs_283, R.drawable.lungs_284, R.drawable.lungs_285, R.drawable.lungs_286, R.drawable.lungs_287, R.drawable.lungs_288, R.drawable.lungs_289, R.drawable.lungs_290, R.drawable.lungs_291, R.drawable.lungs_292, R.drawable.lungs_293, R.drawable.lungs_294, R.drawable.lungs_295, R.drawable.lungs_296, R.drawable.lungs_297, R.drawable.lungs_298, R.drawable.lungs_299, R.drawable.lungs_300, R.drawable.lungs_301, R.drawable.lungs_302, R.drawable.lungs_303, R.drawable.lungs_304, R.drawable.lungs_305, R.drawable.lungs_306, R.drawable.lungs_307, R.drawable.lungs_308, R.drawable.lungs_309, R.drawable.lungs_310, R.drawable.lungs_311, R.drawable.lungs_312)

    /**
     * Phase lengths are in seconds, and each timer's duration is its value times 1000 ms.
     * currentTime is reset to the next phase's value just before that phase's timer starts.
     */
    private val BREATH_IN_TIME: Int = 5
    private val BREATH_OUT_TIME: Int = 5
    private val HOLD_TIME: Int = 5
    private val ANIMATION_INTERVAL: Int = 2
    internal enum class BreatheAction {
        BREATHE_IN,
        HOLD,
        BREATHE_OUT
    }
    private var timerHold: CountDownTimer? = null
    private var timerBreathIn: CountDownTimer? = null
    private var timerBreathOut: CountDownTimer? = null
    /**
     * Seconds left in the current phase, shared by all three timers. The label shows
     * currentTime+1, so the last partial second reads 1 rather than 0.
     */
    private var currentTime = BREATH_IN_TIME
    internal var currentAction = BreatheAction.BREATHE_IN

    /**
     * These view fields stay null until onCreateView finds them, and the timer callbacks reach
     * them only through safe calls.
     */
    var startButton: TextView? = null
    /**
     * Only startStop changes this flag. Each onFinish checks it, so a phase that ends after a stop
     * does not start the next one.
     */
    private var isRunning:Boolean = false
    private var soundManager: SoundManager? = null
    var soundSwitch: Switch? = null
    var vibrateSwitch: Switch? = null
    var lungsImage: ImageView? = null
    var time: TextView? = null
    var action: TextView? = null
    private var vibrator: Vibrator? = null

    private fun setupSoundManager(){
        soundManager = SoundManager(activity)
        // Id 0 is the key that playLoopedSound and stopSound use below.
        soundManager!!.addSound(0, R.raw.breathing)
    }
    private fun setupTimer(){

        // The hold phase ticks once per second and counts currentTime down itself, instead of
        // deriving it from millisUntilFinished as the other two timers do.
        timerHold = object : CountDownTimer((HOLD_TIME).toLong() * 1000, 1000) {
            override fun onFinish() {
                if(isRunning){
                    // The exhale timer's first tick overwrites this label and currentTime; setting
                    // them here covers the moment before that tick.
                    time?.text = String.format(getString(R.string.x_seconds), 0)
                    currentTime = BREATH_OUT_TIME
                    action?.setText(R.string.breathe_out_mouth)
                    timerBreathOut?.start()
                    if(vibrateSwitch?.isChecked == true) {
                        // Repeat index -1 plays the pattern once, one short cue per phase.
                        vibrator?.vibrate(longArrayOf(1*1000L), -1)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The floor at 0 keeps an extra tick from pushing the count negative. Since
                // CountDownTimer ticks once right at start, the first tick moves 5 to 4 and shows
                // 5 seconds.
                if(currentTime > 0){
                    currentTime--
                }
                // At currentTime 0 the label reads one, so the singular string x_second is used;
                // every other value uses x_seconds.
                if (currentTime == 0){
                    time?.text = String.format(getString(R.string.x_second), currentTime+1)
                }else{
                    time?.text = String.format(getString(R.string.x_seconds), currentTime+1)
                }
            }
        }

        // With 16 ms ticks there are about 60 updates a second, enough to step smoothly through
        // the lung frames during a 5000 ms exhale.
        timerBreathOut = object : CountDownTimer((BREATH_OUT_TIME).toLong() * 1000, 16L) {
            override fun onFinish() {
                if(isRunning){
                    time?.text = String.format(getString(R.string.x_seconds), BREATH_IN_TIME)
                    currentTime = BREATH_IN_TIME
                    action?.setText(R.string.breathe_in_nose)
                    timerBreathIn?.start()
                    if(vibrateSwitch?.isChecked == true){
                        vibrator?.vibrate(longArrayOf(1*1000L), -1)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The remaining seconds are truncated: 4300 ms gives 4 and shows 5 seconds, while
                // 800 ms gives 0 and shows 1 second.
                currentTime = (millisUntilFinished.toDouble() / 1000).toInt()
                if (currentTime == 0){
                    time?.text = String.format(getString(R.string.x_second), currentTime+1)
                }else{
                    time?.text = String.format(getString(R.string.x_seconds), currentTime+1)
                }
                // lungs empty as the exhale runs out
                val index = (millisUntilFinished.toDouble() / (1000* BREATH_IN_TIME)*312).toInt()
                // The remaining time over 5000 ms is scaled to 312. For example, 5000 ms gives
                // frame 312, 2500 ms gives 156, and anything under 16 ms gives 0. Remaining time
                // never exceeds the duration, so the index stays inside the array.
                lungsImage?.setImageResource(IMAGE_RESOURCES[index])
            }
        }

        timerBreathIn = object : CountDownTimer((BREATH_IN_TIME).toLong() * 1000, 16L) {
            override fun onFinish() {
                if(isRunning){
                    // The hold timer's onTick decrements from this value, so it must be set before
                    // timerHold starts.
                    currentTime = HOLD_TIME
                    // The inhale is forced to end on the last frame because the final 16 ms tick
                    // can stop a frame or two short of 312.
                    lungsImage?.setImageResource(IMAGE_RESOURCES[IMAGE_RESOURCES.size-1])
                    time?.text = String.format(getString(R.string.x_seconds), 0)
                    action?.setText(R.string.Hold)
                    timerHold?.start()
                    if(vibrateSwitch?.isChecked == true) {
                        vibrator?.vibrate(longArrayOf(1*1000L), -1)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // This uses the same truncation as the exhale: 4300 ms remaining shows 5 seconds
                // and 800 ms shows 1 second.
                currentTime = (millisUntilFinished.toDouble() / 1000).toInt()
                if (currentTime == 0){
                    time?.text = String.format(getString(R.string.x_second), currentTime+1)
                }else{
                    time?.text = String.format(getString(R.string.x_seconds), currentTime+1)
                }
                // lungs fill up as the inhale runs out
                val index = 312 - (millisUntilFinished.toDouble() / (BREATH_IN_TIME * 1000)*312).toInt()
                // This mirrors the exhale mapping. With 4990 ms remaining, 312 minus 311 gives
                // frame 1; with 2500 ms it gives frame 156; the frame rises toward 312 as time
                // runs out.
                lungsImage?.setImageResource(IMAGE_RESOURCES[index])
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_breathe, container, false)
        // The cast is to a nullable type, so a missing activity leaves vibrator null, and every
        // vibrate or cancel call is then skipped by the safe call.
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        setupTimer()
        // Both setups run before the views are looked up. This order works because the timer
        // callbacks read the view fields only when they fire, which is after startStop.
        setupSoundManager()

        lungsImage = rootView.findViewById<ImageView>(R.id.iv_lung)
        time = rootView.findViewById<TextView>(R.id.tv_time)
        action = rootView.findViewById<TextView>(R.id.tv_breath_action)

        startButton = rootView.findViewById<TextView>(R.id.tv_start_stop)

        // Each tap flips between a running session and a stopped one through startStop.
        startButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view:View?){
                startStop()
            }
        })

        soundSwitch = rootView.findViewById<Switch>(R.id.sw_sound)
        vibrateSwitch = rootView.findViewById<Switch>(R.id.sw_vibrate)

        // Turning sound on mid-session loops it, as startStop does. Turning it on while stopped
        // plays nothing until the next start.
        soundSwitch?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(btn: CompoundButton?, checked: Boolean) {
                if(!checked){
                    // Stopping sound does not depend on isRunning, so switching sound off always
                    // silences the loop.
                    soundManager?.stopSound(0)
                }else{
                    if(isRunning){
                        soundManager?.playLoopedSound(0)
                    }
                }
            }
        })

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A running session's timers, vibration and looped sound would outlast the screen.
        if (isRunning) {
            startStop()
        }
        // This releases the sound manager built in onCreateView; the next onCreateView builds a
        // fresh one through setupSoundManager.
        soundManager?.release()
    }

    internal fun startStop(){
        // All three timers are cancelled, because only one runs at a time but nothing records
        // which one.
        if(isRunning){
            timerBreathIn?.cancel()
            timerHold?.cancel()
            timerBreathOut?.cancel()
            startButton?.text = resources.getString(R.string.Start)
            isRunning = false
            soundManager?.stopSound(0)
            vibrator?.cancel()
            time?.text = ""
            action?.text = ""
            // The picture returns to the empty-lung first frame, which matches where a new inhale
            // starts.
            lungsImage?.setImageResource(R.drawable.lungs_0)
        }else{
            isRunning = true

            // The countdown is reset so that a restart always begins a fresh inhale, rather than
            // resuming the phase that was stopped.
            currentTime = BREATH_IN_TIME
            timerBreathIn?.start()
            startButton?.text = resources.getString(R.string.Stop)
            action?.setText(R.string.breathe_in_nose)
            if(soundSwitch?.isChecked == true){
                // The loop starts only if the switch is already on; turning it on later is handled
                // by the switch listener in onCreateView.
                soundManager?.playLoopedSound(0)
            }
        }
    }
}
