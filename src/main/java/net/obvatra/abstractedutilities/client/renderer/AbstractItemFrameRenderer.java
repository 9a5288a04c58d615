package net.obvatra.abstractedutilities.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MapRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemFrameRenderer;
import net.minecraft.client.renderer.entity.state.ItemFrameRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BlockStateDefinitions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.ApiStatus;

/**
 * Handles rendering an item frame entity.
 * This renderer supports maps, items and custom models via a BlockState.
 * @param <T> The type of item frame entity to render (must extend {@link ItemFrame})
 * @param <A> The render state type (must extend {@link ItemFrameRenderState})
 */
@ApiStatus.Experimental
public abstract class AbstractItemFrameRenderer<T extends ItemFrame, A extends ItemFrameRenderState> extends EntityRenderer<T, A>
{
    /**
     * Moves the block model's corner origin to its center.
     */
    public static final float FRAME_OFFSET = -0.5F;
    /**
     * Content depth along the frame's z; 0.455 for invisible frames.
     */
    public static final float CONTENT_OFFSET = 0.43F;
    /**
     * Applied after MAP_SCALE, in map units: -64 * 0.0076 = -0.4864 blocks, half of a 128-unit
     * map.
     */
    public static final float MAP_OFFSET = -64.0F;
    public static final float ITEM_SCALE = 0.5F;
    /**
     * A 128-unit map spans 128 * 0.0076 = 0.9728 blocks.
     */
    public static final float MAP_SCALE = 0.0076F;

    protected final MapRenderer mapRenderer;
    protected final ItemModelResolver itemResolver;
    protected final BlockModelResolver blockResolver;

    protected AbstractItemFrameRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.mapRenderer = ctx.getMapRenderer();
        this.itemResolver = ctx.getItemModelResolver();
        this.blockResolver = ctx.getBlockModelResolver();
    }

    @Override
    public void submit(A state, PoseStack stack, SubmitNodeCollector node, CameraRenderState cstate)
    {
        super.submit(state, stack, node, cstate);

        // The outer push keeps the initial pose from leaking out. Each inner push keeps the
        // frame's -0.5 shift off the content.
        stack.pushPose();
        this.submitInitialPose(state, stack);

        // frameModel is cleared for invisible frames in extractFrameModel.
        if(!state.frameModel.isEmpty()) //If model is missing (e.g. for invisible frames), skip
        {
            stack.pushPose();
            submitFramePose(state, stack);
            this.submitFrameModel(state, stack, node);
            stack.popPose();
        }

        // This gates maps as well as items: a map shows only when the item state is non-empty.
        if(!state.item.isEmpty())
        {

            stack.pushPose();
            this.submitContentPose(state, stack);
            this.submitContent(state, stack, node, cstate);
            stack.popPose();
        }

        stack.popPose();
    }

    @Override
    public void extractRenderState(T ent, A state, float progress)
    {
        super.extractRenderState(ent, state, progress);

        state.direction = ent.getDirection();
        state.rotation = ent.getRotation();
        state.isGlowFrame = this.isGlowingType(ent);

        ItemStack itemStack = ent.getItem();
        // Null when the held stack is not a map; submitContent and getAvailableRotations branch on
        // this.
        state.mapId = ent.getFramedMapId(itemStack);

        this.itemResolver.updateForNonLiving(state.item, itemStack, ItemDisplayContext.FIXED, ent);

        // Extract live map data
        MapItemSavedData data = ent.level().getMapData(state.mapId);
        // With a map id but no data, the frame uses the no-map model and mapId is cleared, so
        // submitContent draws the held item instead of a stale map.
        boolean isMapValid = data != null;
        if (isMapValid) {
            this.mapRenderer.extractRenderState(state.mapId, data, state.mapRenderState);
        } else {
            state.mapId = null;
        }

        this.extractFrameModel(state, isMapValid);
    }

    /**
     * Variables injected to decide the model from the {@link ItemFrame}.
     * @param state the renderer's state.
     * @param isMapValid whether the held map is valid
     */
    protected void extractFrameModel(A state, boolean isMapValid)
    {
        // Invisible frames drop only the frame model; content still renders, pushed 0.025 further
        // by submitContentPose.
        if(state.isInvisible)
        {
            state.frameModel.clear();
        }
        else
        {
            this.blockResolver.update(state.frameModel, this.getFrameFakeState(state.isGlowFrame, isMapValid), ItemFrameRenderer.BLOCK_DISPLAY_CONTEXT);
        }
    }

    /**
     * Sets up and renders the content. This includes applying the {@link #submitItemPose}, {@link #submitItemModel}, {@link #submitMapPose} and {@link #submitMapModel} methods.
     * This method will decide between a map or an item when deciding.
     * @param state the renderer's state
     * @param stack the posestack to use
     * @param node the node collector to submit the rendered state
     * @param cstate the render state of the camera
     */
    protected void submitContent(A state, PoseStack stack, SubmitNodeCollector node, CameraRenderState cstate)
    {
        int lightCoords = lightCoordsForState(state);

        // The choice rests on mapId alone, which is null unless map data was found.
        if(state.mapId != null)
        {
            this.submitMapPose(state, stack);
            this.submitMapModel(state, stack, lightCoords, node);
        }
        else
        {
            this.submitItemPose(state, stack);
            this.submitItemModel(state, stack, lightCoords, node);
        }
    }

    /**
     * The light coordinates used for the content. Glowing frames use {@link #getGlowingItemBrightness}.
     * @param state the renderer's state.
     * @return the light coordinates for the content.
     */
    protected int lightCoordsForState(A state)
    {
        // Glow frames ignore the sampled light for content only; the frame model always uses
        // state.lightCoords.
        return state.isGlowFrame ? this.getGlowingItemBrightness() : state.lightCoords;
    }

    /**
     * The offset vector from the block between the block and the item frame.
     * @param dir the direction of the item frame.
     * @return a vector, with (0, 0, 0) as origin.
     */
    protected Vec3 getOffset(Direction dir)
    {
        // E.g. NORTH gives (0, 0, -0.45).
        return dir.getUnitVec3().scale(0.45F);
    }

    /**
     * Extra transformation pose for the map. By default, this scales it, then moves it towards the center.
     * @param state the renderer's state
     * @param stack the posestack to transform
     */
    protected void submitMapPose(A state, PoseStack stack)
    {
        stack.scale(MAP_SCALE, MAP_SCALE, MAP_SCALE);
        // Translating after scaling moves in scaled units, so -64 centers the 128-unit map on the
        // frame.
        stack.translate(MAP_OFFSET, MAP_OFFSET, 0.0F); //Move the map onto the frame instead of the cube corner
    }

    /**
     * Extra transformation pose for the item. By default, this scales it down to some extent.
     * @param state the renderer's state
     * @param stack the posestack to transform
     */
    protected void submitItemPose(A state, PoseStack stack)
    {
        stack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
    }

    /**
     * Extra transformation pose for the content (map and item). By default, this moves it onto the frame, and applies an in plane rotation.
     * @param state the renderer's state
     * @param stack the posestack to transform
     */
    protected void submitContentPose(A state, PoseStack stack)
    {
        // Invisible frames place content at 0.43 + 0.025 = 0.455.
        stack.translate(0.0, 0.0, CONTENT_OFFSET + (state.isInvisible ? 0.025 : 0.0));
        // Integer math: maps turn in 90° steps, items in 45° steps, e.g. item rotation 3 gives
        // 135°. An override of getAvailableRotations that does not divide rotation * 360 evenly
        // truncates.
        stack.mulPose(Axis.ZP.rotationDegrees(state.rotation * 360 / this.getAvailableRotations(state)));
    }

    /**
     * Extra transformation pose for the frame model. By default, this moves it by {@link #FRAME_OFFSET} on every axis.
     * @param state the renderer's state
     * @param stack the posestack to transform
     */
    protected void submitFramePose(A state, PoseStack stack)
    {
        stack.translate(FRAME_OFFSET, FRAME_OFFSET, FRAME_OFFSET);
    }

    /**
     * The head pose before any transformation, moves the (0, 0, 0) vector onto the frame.
     * @param state the renderer's state
     * @param stack the posestack to transform
     */
    protected void submitInitialPose(A state, PoseStack stack)
    {
        stack.translate(this.getOffset(state.direction));
        boolean horizontal = state.direction.getAxis().isHorizontal();
        // UP (step +1) tilts -90°, DOWN tilts 90°. Horizontal frames get no X tilt.
        stack.mulPose(Axis.XP.rotationDegrees(horizontal ? 0.0F : -90 * state.direction.getAxisDirection().getStep()));
        // E.g. SOUTH (yRot 0) turns 180° and NORTH (yRot 180) turns 0°. Vertical frames always
        // turn 180°.
        stack.mulPose(Axis.YP.rotationDegrees(180.0F - (horizontal ? state.direction.toYRot() : 0.0F)));
    }

    /**
     * Submits the map, this method doesn't handle the pose.
     * @param state the renderer's state
     * @param stack the posestack head
     * @param lightCoords the light coordinates, adjusted for glowing frame and brightness
     * @param node the node collector to submit the rendered state
     */
    protected void submitMapModel(A state, PoseStack stack, int lightCoords, SubmitNodeCollector node)
    {
        this.mapRenderer.render(state.mapRenderState, stack, node, true, lightCoords);
    }

    /**
     * Submits the item, this method doesn't handle the pose.
     * @param state the renderer's state
     * @param stack the posestack to use
     * @param lightCoords the light coordinates, adjusted for glowing frame and brightness
     * @param node the node collector to submit the rendered state
     */
    protected void submitItemModel(A state, PoseStack stack, int lightCoords, SubmitNodeCollector node)
    {
        state.item.submit(stack, node, lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
    }

    /**
     * Submits the frame model.
     * @param state the renderer's state
     * @param stack the posestack to use
     * @param node the node collector to submit the rendered state
     */
    protected void submitFrameModel(A state, PoseStack stack, SubmitNodeCollector node)
    {
        state.frameModel.submitWithZOffset(stack, node, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
    }

    protected BlockState getFrameFakeState(boolean isGlowing, boolean hasMap)
    {
        return BlockStateDefinitions.getItemFrameFakeState(isGlowing, hasMap);
    }

    /**
     * Overriden to apply a custom brightness
     * @param ent the rendered item frame entity
     * @param pos the current entity position (or simply supposed to be its block position)
     * @return the apparent block light level.
     */
    @Override
    protected int getBlockLightLevel(T ent, BlockPos pos)
    {
        int lightLevel = super.getBlockLightLevel(ent, pos);
        // Glow frames are lit at least at level 5; brighter surroundings still win.
        return this.isGlowingType(ent) ? Math.max(this.getGlowingFrameBrightness(), lightLevel) : lightLevel;
    }

    /**
     * How many rotations can this model have (affects the content pose).
     * @return 4 if a map is held, 8 otherwise.
     */
    protected int getAvailableRotations(A state)
    {
        // Maps allow 4 rotations and items 8; this is the divisor in submitContentPose.
        return state.mapId != null ? 4 : 8;
    }

    /**
     * The brightness of an item floating in a glowing frame.
     * Only applies to glowing frames, see {@link #lightCoordsForState}.
     * @return the brightness of the glow frame, by default 0xF000F0
     */
    protected int getGlowingItemBrightness()
    {
        // Packed light 0xF000F0: block and sky light both at the maximum of 15.
        return 15728880;
    }

    /**
     * Only applies if {@link #isGlowingType} is true.
     * This is the brightness of the frame, not the content.
     * @return the brightness of the glow frame, by default 5
     */
    protected int getGlowingFrameBrightness()
    {
        return 5;
    }

    /**
     * Defines whether this model should be "glowing".
     * By default, this verifies if the provided entity type is {@link EntityTypes#GLOW_ITEM_FRAME}.
     * @param ent the item frame in question
     * @return whether it is a glowing frame.
     */
    protected boolean isGlowingType(T ent)
    {
        return ent.getType() == EntityTypes.GLOW_ITEM_FRAME;
    }
}
