// Stand-in for androidx.compose.ui:ui (Android ComposeView): an android.view.ViewGroup that hosts a real
// Compose (desktop/skiko) composition. The scene is composed when the view is attached or first measured,
// laid out to the view's size, drawn onto the View's Canvas in onDraw, and fed the view's touch events.
// Frames (recomposition, layout) run on the main Looper through Choreographer. Android views put in the
// composition by AndroidViewBinding become real children of this view. shownTexts()/clickText() are test hooks
// that the real class does not have.
@file:OptIn(InternalComposeUiApi::class)

package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.asComposeCanvas
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.input.InputModeManager
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.scene.ComposeScenePointer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.android.asCoroutineDispatcher
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.ImageInfo
import org.jetbrains.skia.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The ComposeView hosting the current composition; AndroidViewBinding adds its views to it. */
internal val LocalHostComposeView = staticCompositionLocalOf<ComposeView?> { null }

/** An Android view placed in the composition; bounds are in this ComposeView's pixels. */
internal class InteropViewHolder(val view: View) {
    var bounds: Rect? = null
    /** Bumped when the view asks for a new layout, so that Compose measures it again. */
    val remeasure = mutableIntStateOf(0)
}

open class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var content: (@Composable () -> Unit)? = null
    private var frameRecomposer: FrameRecomposer? = null
    private var scene: ComposeScene? = null
    private val semanticsOwners = LinkedHashSet<SemanticsOwner>()
    private val interopViews = ArrayList<InteropViewHolder>()
    private val configuration = mutableStateOf(Configuration(context.resources.configuration))
    private val mainHandler = Handler(Looper.getMainLooper())
    private var frameScheduled = false
    private var lastFrameNanos = 0L
    private var inSceneLayout = false
    private var drawDirty = true
    private var surface: Surface? = null
    private var frameBitmap: Bitmap? = null
    private var lastWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    private var lastHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    private val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        frameScheduled = false
        doFrame(frameTimeNanos)
    }

    init {
        setWillNotDraw(false)
    }

    /** Sets the composable content; it is composed now if the view is attached, else when it is attached. */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        val currentScene = scene
        if (currentScene != null) {
            currentScene.setContent(null, wrap(content))
            afterContentChange()
        } else if (isAttachedToWindow) {
            ensureComposition()
        }
    }

    /**
     * Only these three locals are provided here, whereas the real ComposeView also provides others
     * such as LocalView and LocalLifecycleOwner, so content that reads those fails in this stub.
     */
    private fun wrap(content: @Composable () -> Unit): @Composable () -> Unit = {
        CompositionLocalProvider(
            LocalContext provides context,
            LocalConfiguration provides configuration.value,
            LocalHostComposeView provides this,
        ) {
            content()
        }
    }

    private fun currentDensity(): Density =
        Density(resources.displayMetrics.density, resources.configuration.fontScale)

    private fun currentLayoutDirection(): LayoutDirection {
        val rtl = if (isLayoutDirectionResolved) layoutDirection == View.LAYOUT_DIRECTION_RTL
        else resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        return if (rtl) LayoutDirection.Rtl else LayoutDirection.Ltr
    }

    private fun ensureComposition(): ComposeScene? {
        scene?.let { return it }
        val content = content ?: return null
        val recomposer = FrameRecomposer(mainHandler.asCoroutineDispatcher()) { scheduleFrame() }
        val platformContext = object : PlatformContext by PlatformContext.Empty(),
            PlatformContext.SemanticsOwnerListener {
            override val windowInfo: WindowInfo = object : WindowInfo {
                // Reports window focus whenever the view is attached, even without focus, whereas
                // the real view follows its window's actual focus changes.
                override val isWindowFocused: Boolean get() = hasWindowFocus() || isAttachedToWindow
                override val containerSize: IntSize
                    get() = IntSize(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            }
            // Always Touch, and any request for Keyboard mode is refused; the real view can switch
            // to Keyboard input mode.
            override val inputModeManager: InputModeManager = object : InputModeManager {
                override val inputMode: InputMode get() = InputMode.Touch
                override fun requestInputMode(inputMode: InputMode): Boolean = inputMode == InputMode.Touch
            }
            override val semanticsOwnerListener: PlatformContext.SemanticsOwnerListener get() = this
            override fun onSemanticsOwnerAppended(semanticsOwner: SemanticsOwner) { semanticsOwners.add(semanticsOwner) }
            override fun onSemanticsOwnerRemoved(semanticsOwner: SemanticsOwner) { semanticsOwners.remove(semanticsOwner) }
            override fun onSemanticsChange(semanticsOwner: SemanticsOwner) {}
            override fun onLayoutChange(semanticsOwner: SemanticsOwner, semanticsNodeId: Int) {}
        }
        val size = if (width > 0 || height > 0) IntSize(width, height) else null
        val newScene = CanvasLayersComposeScene(
            recomposer, currentDensity(), currentLayoutDirection(), size, platformContext,
            { scheduleFrame() }, { scheduleFrame() }
        )
        frameRecomposer = recomposer
        scene = newScene
        newScene.setContent(null, wrap(content))
        afterContentChange()
        return newScene
    }

    private fun disposeComposition() {
        val oldScene = scene ?: return
        scene = null
        oldScene.close()
        frameRecomposer?.close()
        frameRecomposer = null
        semanticsOwners.clear()
        surface?.close()
        surface = null
        frameBitmap = null
    }

    private fun afterContentChange() {
        drawDirty = true
        scheduleFrame()
        requestLayout()
        invalidate()
    }

    private fun scheduleFrame() {
        // Layout run by this view itself (measureContent, measureAndLayout) invalidates the scene; that work is
        // being done right now, so it needs no new frame.
        if (frameScheduled || inSceneLayout) return
        frameScheduled = true
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Choreographer.getInstance().postFrameCallback(frameCallback)
        } else {
            mainHandler.post { Choreographer.getInstance().postFrameCallback(frameCallback) }
        }
    }

    /** One frame: recompose, run animations and effects, lay out; resize the view if its content changed size. */
    private fun doFrame(frameTimeNanos: Long) {
        val currentScene = scene ?: return
        frameRecomposer?.performFrame(frameTime(frameTimeNanos))
        layoutScene(currentScene)
        drawDirty = true
        if (MeasureSpec.getMode(lastWidthSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(lastHeightSpec) != MeasureSpec.EXACTLY) {
            val wrapSize = measureFor(currentScene, lastWidthSpec, lastHeightSpec)
            if (wrapSize.width != measuredWidth || wrapSize.height != measuredHeight) requestLayout()
            layoutScene(currentScene)
        }
        invalidate()
    }

    private fun layoutScene(currentScene: ComposeScene) {
        inSceneLayout = true
        try {
            currentScene.measureAndLayout()
        } finally {
            inSceneLayout = false
        }
        layoutInteropViews()
    }

    /** Frame times handed to Compose never go backwards. */
    private fun frameTime(nanos: Long): Long {
        lastFrameNanos = maxOf(lastFrameNanos, nanos)
        return lastFrameNanos
    }

    /** Runs any pending frame now (e.g. before tests read the composition). */
    private fun runPendingFrame() {
        val currentScene = scene ?: return
        if (frameScheduled) {
            Choreographer.getInstance().removeFrameCallback(frameCallback)
            frameScheduled = false
        }
        frameRecomposer?.performFrame(frameTime(android.os.SystemClock.uptimeMillis() * 1_000_000))
        layoutScene(currentScene)
    }

    private fun constraintsFor(widthSpec: Int, heightSpec: Int): Constraints {
        fun range(spec: Int): Pair<Int, Int> {
            val size = MeasureSpec.getSize(spec)
            return when (MeasureSpec.getMode(spec)) {
                MeasureSpec.EXACTLY -> size to size
                MeasureSpec.AT_MOST -> 0 to size
                else -> 0 to Constraints.Infinity
            }
        }
        val (minW, maxW) = range(widthSpec)
        val (minH, maxH) = range(heightSpec)
        return Constraints(minW, maxW, minH, maxH)
    }

    private fun measureFor(currentScene: ComposeScene, widthSpec: Int, heightSpec: Int): IntSize {
        inSceneLayout = true
        val contentSize = try {
            currentScene.measureContent(constraintsFor(widthSpec, heightSpec))
        } finally {
            inSceneLayout = false
        }
        return IntSize(resolveSize(contentSize.width, widthSpec), resolveSize(contentSize.height, heightSpec))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        lastWidthSpec = widthMeasureSpec
        lastHeightSpec = heightMeasureSpec
        val currentScene = ensureComposition()
        if (currentScene == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
            return
        }
        val size = measureFor(currentScene, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(size.width, size.height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val currentScene = scene ?: return
        val size = IntSize(right - left, bottom - top)
        if (currentScene.size != size) {
            currentScene.size = size
            drawDirty = true
        }
        layoutScene(currentScene)
    }

    override fun requestLayout() {
        super.requestLayout()
        @Suppress("SENSELESS_COMPARISON")
        if (interopViews == null || inSceneLayout) return
        for (holder in interopViews) {
            if (holder.view.isLayoutRequested) holder.remeasure.intValue++
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ensureComposition()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (frameScheduled) {
            Choreographer.getInstance().removeFrameCallback(frameCallback)
            frameScheduled = false
        }
        // The composition is disposed on every detach and built again on the next attach or
        // measure; the real class's default strategy keeps it while the view sits in a pooling
        // container such as a RecyclerView item.
        disposeComposition()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configuration.value = Configuration(newConfig)
        scene?.density = currentDensity()
        scheduleFrame()
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        @Suppress("SENSELESS_COMPARISON")
        if (interopViews == null) return
        scene?.layoutDirection = currentLayoutDirection()
    }

    /**
     * The real ComposeView draws its layers straight onto this Canvas; this stub runs any pending
     * frame first, rasterises the whole scene in software and draws it as one bitmap, rendered
     * again after any frame, resize or content change.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentScene = scene ?: return
        val w = width
        val h = height
        if (w <= 0 || h <= 0) return
        if (frameScheduled) runPendingFrame()
        var bitmap = frameBitmap
        if (drawDirty || bitmap == null || bitmap.width != w || bitmap.height != h) {
            bitmap = renderBitmap(currentScene, w, h)
            frameBitmap = bitmap
            drawDirty = false
        }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    /** Draws the scene with skia and copies the pixels into an android.graphics.Bitmap. */
    private fun renderBitmap(currentScene: ComposeScene, w: Int, h: Int): Bitmap {
        var s = surface
        if (s == null || s.width != w || s.height != h) {
            s?.close()
            s = Surface.makeRasterN32Premul(w, h)
            surface = s
        }
        s.canvas.clear(0)
        currentScene.draw(s.canvas.asComposeCanvas())
        val info = ImageInfo(w, h, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL)
        val skBitmap = org.jetbrains.skia.Bitmap()
        skBitmap.allocPixels(info)
        s.readPixels(skBitmap, 0, 0)
        val bytes = skBitmap.readPixels(info, w * 4, 0, 0) ?: ByteArray(w * h * 4)
        skBitmap.close()
        val pixels = IntArray(w * h)
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(pixels)
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val currentScene = scene ?: return super.onTouchEvent(event)
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> PointerEventType.Release
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_CANCEL -> {
                currentScene.cancelPointerInput()
                return true
            }
            else -> return super.onTouchEvent(event)
        }
        val liftedIndex = when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> event.actionIndex
            else -> -1
        }
        // Every pointer is reported as PointerType.Touch here, while the real view derives the
        // type from each pointer's tool type (mouse, stylus, eraser).
        val pointers = (0 until event.pointerCount).map { i ->
            ComposeScenePointer(
                id = PointerId(event.getPointerId(i).toLong()),
                position = Offset(event.getX(i), event.getY(i)),
                pressed = i != liftedIndex,
                type = PointerType.Touch,
            )
        }
        currentScene.sendPointerEvent(
            eventType = type,
            pointers = pointers,
            timeMillis = event.eventTime,
            nativeEvent = event,
        )
        return true
    }

    // ---- Android views placed by AndroidViewBinding ----

    internal fun addInteropView(holder: InteropViewHolder) {
        interopViews.add(holder)
        if (holder.view.parent == null) addViewInLayout(holder.view, -1, holder.view.layoutParams ?: generateDefaultLayoutParams(), true)
        requestLayout()
    }

    internal fun removeInteropView(holder: InteropViewHolder) {
        interopViews.remove(holder)
        if (holder.view.parent === this) removeViewInLayout(holder.view)
        requestLayout()
    }

    internal fun placeInteropView(holder: InteropViewHolder, bounds: Rect) {
        holder.bounds = bounds
        layoutInteropView(holder)
    }

    private fun layoutInteropViews() {
        for (holder in interopViews) layoutInteropView(holder)
    }

    private fun layoutInteropView(holder: InteropViewHolder) {
        val b = holder.bounds ?: return
        val l = b.left.toInt()
        val t = b.top.toInt()
        val w = b.width.toInt()
        val h = b.height.toInt()
        val view = holder.view
        if (view.measuredWidth != w || view.measuredHeight != h) {
            view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
        view.layout(l, t, l + w, t + h)
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun shouldDelayChildPressedState(): Boolean = false

    // ---- Test hooks (not part of the real ComposeView) ----

    /** The texts (Text and text-field values) currently in the composition, in tree order (none if not composed). */
    fun shownTexts(): List<String> {
        runPendingFrame()
        val texts = ArrayList<String>()
        forEachNode { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts.add(it.text) }
            false
        }
        return texts
    }

    /**
     * Clicks the node showing [text] (exactly, or else containing it): a touch press and release at the centre
     * of its nearest clickable node, or that node's click action if the centre is outside this view.
     * Returns false if no node shows the text.
     */
    fun clickText(text: String): Boolean {
        runPendingFrame()
        val node = findTextNode { it == text } ?: findTextNode { it.contains(text) } ?: return false
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        val clickable = target ?: node
        val center = clickable.boundsInRoot.center
        val currentScene = scene ?: return false
        if (center.x >= 0 && center.y >= 0 && center.x < width && center.y < height) {
            val now = android.os.SystemClock.uptimeMillis()
            val id = PointerId(0)
            currentScene.sendPointerEvent(
                eventType = PointerEventType.Press,
                pointers = listOf(ComposeScenePointer(id = id, position = center, pressed = true, type = PointerType.Touch)),
                timeMillis = now,
            )
            runPendingFrame()
            currentScene.sendPointerEvent(
                eventType = PointerEventType.Release,
                pointers = listOf(ComposeScenePointer(id = id, position = center, pressed = false, type = PointerType.Touch)),
                timeMillis = now + 50,
            )
        } else {
            val action = clickable.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
            action()
        }
        runPendingFrame()
        return true
    }

    /**
     * Drags the node showing [text] (exactly) sideways by [dx] pixels: a touch press at its centre, ten moves
     * 16 ms apart and a release. Returns false if no node shows the text.
     */
    fun swipeText(text: String, dx: Float): Boolean {
        runPendingFrame()
        val node = findTextNode { it == text } ?: return false
        val currentScene = scene ?: return false
        val start = node.boundsInRoot.center
        var now = android.os.SystemClock.uptimeMillis()
        for (step in 0..11) {
            val type = when (step) { 0 -> PointerEventType.Press; 11 -> PointerEventType.Release; else -> PointerEventType.Move }
            val position = start + Offset(dx * minOf(step, 10) / 10f, 0f)
            currentScene.sendPointerEvent(
                eventType = type,
                pointers = listOf(ComposeScenePointer(id = PointerId(0), position = position, pressed = step < 11, type = PointerType.Touch)),
                timeMillis = now,
            )
            now += 16
            runPendingFrame()
        }
        return true
    }

    /** Types [text] into the first text field (its set-text action). Returns false if there is none. */
    fun typeText(text: String): Boolean {
        runPendingFrame()
        var field: SemanticsNode? = null
        forEachNode { node -> (node.config.getOrNull(SemanticsActions.SetText) != null).also { if (it) field = node } }
        val action = field?.config?.getOrNull(SemanticsActions.SetText)?.action ?: return false
        action(androidx.compose.ui.text.AnnotatedString(text))
        runPendingFrame()
        return true
    }

    private fun findTextNode(match: (String) -> Boolean): SemanticsNode? {
        var found: SemanticsNode? = null
        forEachNode { node ->
            val texts = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            if (texts.any(match)) {
                found = node
                true
            } else false
        }
        return found
    }

    /** Visits the unmerged semantics tree of every owner; stops when [visit] returns true. */
    private fun forEachNode(visit: (SemanticsNode) -> Boolean) {
        fun walk(node: SemanticsNode): Boolean {
            if (visit(node)) return true
            for (child in node.children) if (walk(child)) return true
            return false
        }
        for (owner in semanticsOwners.toList()) if (walk(owner.unmergedRootSemanticsNode)) return
    }
}
