/*
 * Checks entity-facing helpers against a small level: which equipment EquipmentUtils reports, how
 * EntityAgnosticItem hangs an entity on a clicked face or refuses, where AbstractItemFrameRenderer
 * puts the frame, item and map for each facing, and the item frame model templates. Frame and
 * Renderer are the smallest concrete subclasses the code under test needs; render records each
 * submission, and Submitted.at pushes a local point through its pose so positions can be compared
 * with assertNear.
 */
package net.obvatra.abstractedutilities.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ItemFrameRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.resources.model.BlockStateDefinitions;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.obvatra.abstractedutilities.client.data.ForgottenModelTemplates;
import net.obvatra.abstractedutilities.client.data.ForgottenTextureSlots;
import net.obvatra.abstractedutilities.client.renderer.AbstractItemFrameRenderer;
import net.obvatra.abstractedutilities.entity.EntityDirectionWrapper;
import net.obvatra.abstractedutilities.entity.EquipmentUtils;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class WorldTest {
    /**
     * Implements EntityDirectionWrapper and forwards setDirection to ItemFrame, which lets the
     * frame helper face a frame any way it likes.
     */
    static class Frame extends ItemFrame implements EntityDirectionWrapper {
        Frame(EntityType<? extends ItemFrame> type, Level level) {
            super(type, level);
        }

        @Override
        public void setDirection(Direction direction) {
            super.setDirection(direction);
        }
    }

    /**
     * Only createRenderState has to be supplied; extraction and submission come from
     * AbstractItemFrameRenderer.
     */
    static class Renderer extends AbstractItemFrameRenderer<ItemFrame, ItemFrameRenderState> {
        Renderer() {
            super(new EntityRendererProvider.Context());
        }

        @Override
        public ItemFrameRenderState createRenderState() {
            return new ItemFrameRenderState();
        }
    }

    record Submitted(Object model, Matrix4f pose, int light) {
        Vector3f at(float x, float y, float z) {
            // Maps a point in the model's own space through the recorded pose, so the result is
            // where that point ends up relative to the entity.
            return this.pose.transformPosition(new Vector3f(x, y, z));
        }
    }

    /**
     * The placing item spawns whatever this type creates, here always a Frame.
     */
    private static final EntityType<Frame> FRAME = new EntityType<>(Frame::new);
    /**
     * The wall block sits at y 64; clicking its east face should place the entity one block east.
     */
    private static final BlockPos WALL = new BlockPos(0, 64, 0);

    private static ServerLevel levelWithWall() {
        ServerLevel level = new ServerLevel();
        level.setBlockAndUpdate(WALL, new Block().defaultBlockState());
        return level;
    }

    private static InteractionResult use(EntityAgnosticItem item, Level level, Player player, ItemStack stack, BlockPos pos) {
        return item.useOn(new UseOnContext(level, player, stack, pos, Direction.EAST));
    }

    /**
     * Each frame gets its own level with a wall, so light and map data set by one test do not leak
     * into another.
     */
    private static Frame frame(EntityType<Frame> type, Direction direction, ItemStack item, int rotation) {
        Frame frame = type.create(levelWithWall(), EntitySpawnReason.TRIGGERED);
        frame.setDirection(direction);
        frame.setItem(item);
        frame.setRotation(rotation);
        return frame;
    }

    /**
     * Extracts with partial tick 0 and keeps submissions in call order, so index 0 is the frame
     * and index 1 the item whenever both are drawn.
     */
    private static List<Submitted> render(ItemFrame frame) {
        Renderer renderer = new Renderer();
        ItemFrameRenderState state = renderer.createRenderState();
        renderer.extractRenderState(frame, state, 0.0F);
        List<Submitted> submitted = new ArrayList<>();
        renderer.submit(state, new PoseStack(), (model, pose, light, overlay, outline) -> submitted.add(new Submitted(model, pose, light)), new CameraRenderState());
        return submitted;
    }

    private static void assertNear(Vector3f expected, Vector3f actual) {
        // Allows a 1e-4 gap for float rounding in the matrix products.
        assertTrue(expected.distance(actual) < 1.0E-4F, "expected " + expected + " but was " + actual);
    }

    @Test
    void equipmentHoldsTheNonHandSlotsInOrder() {
        Skeleton skeleton = EntityTypes.SKELETON.create(new ServerLevel(), EntitySpawnReason.TRIGGERED);
        ItemStack helmet = new ItemStack(Items.IRON_HELMET, 1);
        skeleton.setItemSlot(EquipmentSlot.HEAD, helmet);
        skeleton.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND, 1));
        List<ItemStack> stacks = EquipmentUtils.getEquippedItemStacks(skeleton);
        // Six entries, with the head at index 3 and an empty stack at index 0; the main-hand
        // diamond is not among them.
        assertEquals(6, stacks.size());
        assertSame(helmet, stacks.get(3));
        assertTrue(stacks.get(0).isEmpty());
        assertEquals(Items.IRON_HELMET, EquipmentUtils.getEquippedItems(skeleton).get(3));
        assertTrue(EquipmentUtils.isEquipped(skeleton, Items.IRON_HELMET));
        assertTrue(EquipmentUtils.isEquipped(skeleton, (ItemLike) Items.IRON_HELMET));
        // A null ItemLike returns false rather than throwing.
        assertFalse(EquipmentUtils.isEquipped(skeleton, (ItemLike) null));
        assertFalse(EquipmentUtils.isEquipped(skeleton, Items.DIAMOND));
        // The predicate overload also ignores the main hand, so the diamond held there does not
        // count.
        assertFalse(EquipmentUtils.isEquipped(skeleton, stack -> stack.is(Items.DIAMOND)));
    }

    @Test
    void entityAgnosticItemHangsTheEntityOnTheClickedFace() {
        ServerLevel level = levelWithWall();
        EntityAgnosticItem item = new EntityAgnosticItem(FRAME, new Item.Properties());
        ItemStack stack = new ItemStack(item, 3);
        assertEquals(InteractionResult.SUCCESS, use(item, level, new Player(level), stack, WALL));
        Frame placed = (Frame) level.getEntities().getFirst();
        assertEquals(new BlockPos(1, 64, 0), placed.blockPosition());
        assertEquals(Direction.EAST, placed.getDirection());
        // Exactly one ENTITY_PLACE event is recorded for a successful placement.
        assertEquals(List.of(GameEvent.ENTITY_PLACE), level.getGameEvents());
        // A successful placement takes one item from the stack, 3 becoming 2.
        assertEquals(2, stack.getCount());
    }

    @Test
    void entityAgnosticItemFailsKeepingTheStack() {
        ServerLevel level = levelWithWall();
        EntityAgnosticItem item = new EntityAgnosticItem(FRAME, new Item.Properties());
        ItemStack stack = new ItemStack(item, 3);
        Player player = new Player(level);
        BlockPos high = new BlockPos(0, 400, 0);
        level.setBlockAndUpdate(high, new Block().defaultBlockState());
        // No player means no placement.
        assertEquals(InteractionResult.FAIL, use(item, level, null, stack, WALL));
        // The same east click against a block at y 400 still fails.
        assertEquals(InteractionResult.FAIL, use(item, level, player, stack, high));
        // The clicked position at y 70 holds no block.
        assertEquals(InteractionResult.FAIL, use(item, level, player, stack, new BlockPos(0, 70, 0)));
        // An item built on the vanilla item frame type fails with the same click.
        assertEquals(InteractionResult.FAIL, use(new EntityAgnosticItem(EntityTypes.ITEM_FRAME, new Item.Properties()), level, player, stack, WALL));
        player.mayBuild = false;
        // A player who may not build is refused, and the stack keeps its count.
        assertEquals(InteractionResult.FAIL, use(item, level, player, stack, WALL));
        player.mayBuild = true;
        assertEquals(InteractionResult.SUCCESS, use(item, level, player, stack, WALL));
        // The spot from the previous success is taken, so a second placement there fails.
        assertEquals(InteractionResult.FAIL, use(item, level, player, stack, WALL));
        assertEquals(2, stack.getCount());
        // Of all these attempts only the single success spent an item and spawned an entity.
        assertEquals(1, level.getEntities().size());

        Level client = new Level(true);
        client.setBlockAndUpdate(WALL, new Block().defaultBlockState());
        // On a client-side level the use reports success and spends an item but adds no entity.
        assertEquals(InteractionResult.SUCCESS, use(item, client, new Player(client), stack, WALL));
        assertEquals(1, stack.getCount());
        assertTrue(client.getEntities().isEmpty());
    }

    @Test
    void itemFrameRendersFrameThenItemOnEveryFace() {
        for (Direction direction : Direction.values()) {
            // Rotation 1 and a diamond on each of the six facings.
            List<Submitted> submitted = render(frame(FRAME, direction, new ItemStack(Items.DIAMOND, 1), 1));
            // The frame is drawn first as the fake block state with neither glow nor map, then the
            // item model.
            assertEquals(List.of(BlockStateDefinitions.getItemFrameFakeState(false, false), Items.DIAMOND), submitted.stream().map(Submitted::model).toList());
            Vector3f normal = new Vector3f(direction.getStepX(), direction.getStepY(), direction.getStepZ());
            // The frame model's centre lands 0.45 out along the facing normal, and the item's
            // origin 0.02 out; for SOUTH that is (0, 0, 0.45) and (0, 0, 0.02).
            assertNear(normal.mul(0.45F, new Vector3f()), submitted.get(0).at(0.5F, 0.5F, 0.5F));
            assertNear(normal.mul(0.02F, new Vector3f()), submitted.get(1).at(0.0F, 0.0F, 0.0F));
        }
        Submitted item = render(frame(FRAME, Direction.SOUTH, new ItemStack(Items.DIAMOND, 1), 1)).get(1);
        // Half scale plus the one rotation step: 0.35355 is 0.5 × cos 45°, so the item's unit x
        // point ends 0.5 from the centre on a diagonal.
        assertNear(new Vector3f(-0.35355F, 0.35355F, 0.02F), item.at(1.0F, 0.0F, 0.0F));
        // With an empty stack only the frame is submitted.
        assertEquals(1, render(frame(FRAME, Direction.SOUTH, ItemStack.EMPTY, 0)).size());
    }

    @Test
    void itemFrameRendersMapsAndGlowAndInvisibleFrames() {
        ItemStack map = new ItemStack(Items.FILLED_MAP, 1);
        map.setMapId(new MapId(1));
        Frame mapFrame = frame(FRAME, Direction.SOUTH, map, 1);
        MapItemSavedData data = new MapItemSavedData();
        mapFrame.level().setMapData(new MapId(1), data);
        List<Submitted> submitted = render(mapFrame);
        // A map in the frame switches the fake state to its map variant and submits the map data
        // itself instead of an item model.
        assertEquals(List.of(BlockStateDefinitions.getItemFrameFakeState(false, true), data), submitted.stream().map(Submitted::model).toList());
        // The map corner point (128, 64) lands on x 0 at height 0.4864, 0.02 in front of the wall.
        assertNear(new Vector3f(0.0F, 0.4864F, 0.02F), submitted.get(1).at(128.0F, 64.0F, 0.0F));

        // The Frame is built with the glow type, which is what makes the renderer treat it as a
        // glowing frame.
        EntityType<Frame> glow = new EntityType<>((type, level) -> new Frame(EntityTypes.GLOW_ITEM_FRAME, level));
        Frame glowing = frame(glow, Direction.SOUTH, new ItemStack(Items.DIAMOND, 1), 0);
        glowing.level().setBlockLight(glowing.blockPosition(), 3);
        submitted = render(glowing);
        assertEquals(BlockStateDefinitions.getItemFrameFakeState(true, false), submitted.get(0).model());
        // Block light 3 is raised to 5 for the glowing frame (5 << 4, block light packed into the
        // low bits), while its item is drawn at full brightness 0xF000F0.
        assertEquals(List.of(5 << 4, 0xF000F0), submitted.stream().map(Submitted::light).toList());
        glowing.level().setBlockLight(glowing.blockPosition(), 9);
        // Light above that floor is left alone: 9 stays 9 << 4.
        assertEquals(9 << 4, render(glowing).get(0).light());

        glowing.setInvisible(true);
        submitted = render(glowing);
        // An invisible frame submits only the item.
        assertEquals(List.of(Items.DIAMOND), submitted.stream().map(Submitted::model).toList());
        // With no frame drawn, the item origin sits 0.005 behind the entity instead of 0.02 in
        // front.
        assertNear(new Vector3f(0.0F, 0.0F, -0.005F), submitted.get(0).at(0.0F, 0.0F, 0.0F));
    }

    @Test
    void itemFrameModelTemplates() {
        assertEquals(Optional.of(Identifier.withDefaultNamespace("block/template_item_frame")), ForgottenModelTemplates.ITEM_FRAME.model());
        assertEquals(Optional.of(Identifier.withDefaultNamespace("block/template_item_frame_map")), ForgottenModelTemplates.ITEM_FRAME_MAP.model());
        // The map template needs the particle, wood and back slots in exactly this order.
        assertEquals(List.of(TextureSlot.PARTICLE, ForgottenTextureSlots.WOOD, TextureSlot.BACK), ForgottenModelTemplates.ITEM_FRAME_MAP.requiredSlots());
    }
}
