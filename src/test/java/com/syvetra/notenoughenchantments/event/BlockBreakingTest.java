/*
 * Breaks blocks through a server player on a level that records every drop in order, checking
 * Timber and Veinbreaker chains, Tunnel Bore's extra block and Molten Touch's smelted drops. Each
 * test block drops one raw item, so the drop positions from breakAt list the broken blocks in
 * break order, and a tool's damage counts the blocks it broke. JUnit builds a new instance per
 * test, so block states, their drop lists and the level never carry over.
 */
package com.syvetra.notenoughenchantments.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvetra.notenoughenchantments.LoadedMod;
import com.syvetra.notenoughenchantments.registry.ModEnchantments;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

import org.junit.jupiter.api.Test;

class BlockBreakingTest {

	/**
	 * Raw is what smelting recipes turn into ingot; flint is an extra drop that has no usable
	 * result.
	 */
	private final Item raw = new Item(), ingot = new Item(), flint = new Item();
	/**
	 * Logs carry f_13106_, ores carry Tags.Blocks.ORES, and ores and stone share f_144282_; leaves
	 * carry no tag and never join a chain.
	 */
	private final BlockState log = block("log", BlockTags.f_13106_), leaves = block("leaves"),
			ore = block("ore", Tags.Blocks.ORES, BlockTags.f_144282_), stone = block("stone", BlockTags.f_144282_);
	/**
	 * Both stay null until the Veinbreaker test sets them, so the override only acts there.
	 */
	private BlockPos trigger, swapped;
	// Breaking trigger turns swapped to stone: the world changing mid-chain.
	private final ServerLevel level = new ServerLevel() {
		@Override
		public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
			// The swapped position is rewritten before the trigger position itself, so once the
			// trigger block breaks the swapped one already holds stone.
			if (pos.equals(trigger)) {
				super.m_7731_(swapped, stone, flags);
			}
			return super.m_7731_(pos, state, flags);
		}
	};
	private final ServerPlayer player = new ServerPlayer(level);

	/**
	 * Runs after the field initializers, so the block states and level already exist when the mod
	 * loads.
	 */
	BlockBreakingTest() {
		LoadedMod.load();
	}

	/**
	 * A block state with the given tags and one raw drop.
	 */
	@SafeVarargs
	private BlockState block(String name, TagKey<BlockState>... tags) {
		BlockState state = new BlockState(name, tags);
		state.drops.add(new ItemStack(raw));
		return state;
	}

	private static BlockPos p(int x, int y, int z) {
		return new BlockPos(x, y, z);
	}

	private void put(BlockState state, int x, int y, int z) {
		level.m_7731_(p(x, y, z), state, 3);
	}

	private ItemStack hold(Item item, Supplier<Enchantment> enchantment, boolean sneaking) {
		ItemStack stack = enchantment == null ? new ItemStack(item) : LoadedMod.enchanted(item, enchantment, 1);
		player.setItemSlot(EquipmentSlot.MAINHAND, stack);
		player.shiftKeyDown = sneaking;
		return stack;
	}

	/**
	 * Clears the recorded drops, breaks the block through the player's f_8941_, and returns each
	 * drop's position in drop order.
	 */
	private List<BlockPos> breakAt(int x, int y, int z) {
		level.drops.clear();
		player.f_8941_.m_9280_(p(x, y, z));
		return level.drops.stream().map(Level.Drop::pos).toList();
	}

	private void assertOnly(int x, int y, int z) {
		assertEquals(List.of(p(x, y, z)), breakAt(x, y, z));
	}

	/**
	 * Flattens drops into item, count pairs so one equality check covers both.
	 */
	private List<Object> loot() {
		return level.drops.stream().flatMap(d -> Stream.<Object>of(d.stack().m_41720_(), d.stack().m_41613_())).toList();
	}

	/**
	 * Logs from y -1 to 3, a log touching the top only diagonally at (1,4,1), leaves above, and a
	 * lone log at (0,6,0) past the gap at y 5. Breaking (0,0,0) takes the diagonal log first
	 * (about 4.24 away), then y 3, 2, 1, -1 and the clicked log last; the lone log stays, and the
	 * axe takes 6 damage, one per log.
	 */
	@Test
	void timberFellsTheConnectedLogsFarthestFirst() {
		ItemStack axe = hold(new AxeItem(250), ModEnchantments.TIMBER, true);
		for (int y = -1; y <= 3; y++) {
			put(log, 0, y, 0);
		}
		put(log, 1, 4, 1);
		put(leaves, 0, 4, 0);
		put(log, 0, 6, 0);
		assertEquals(List.of(p(1, 4, 1), p(0, 3, 0), p(0, 2, 0), p(0, 1, 0), p(0, -1, 0), p(0, 0, 0)), breakAt(0, 0, 0));
		assertEquals(6, axe.m_41773_());
	}

	/**
	 * Each check breaks a different log: not sneaking, no enchantment, a pickaxe instead of an
	 * axe, and leaves beside the trunk; each breaks only the clicked block.
	 */
	@Test
	void timberBreaksOneBlockUnlessSneakingWithATimberAxeOnALog() {
		for (int y = 0; y < 5; y++) {
			put(log, 0, y, 0);
		}
		put(leaves, 1, 4, 0);
		hold(new AxeItem(250), ModEnchantments.TIMBER, false);
		assertOnly(0, 0, 0);
		hold(new AxeItem(250), null, true);
		assertOnly(0, 1, 0);
		hold(new PickaxeItem(250), ModEnchantments.TIMBER, true);
		assertOnly(0, 2, 0);
		hold(new AxeItem(250), ModEnchantments.TIMBER, true);
		assertOnly(1, 4, 0);
	}

	/**
	 * Three 41-log lines meet at the origin and 65 logs break: 1 plus 32 up, 16 along +x and 16
	 * along -z, so the reach is 32 vertically and 16 horizontally.
	 */
	@Test
	void timberStopsAtItsBoxItsCountAndTheAxesLastUse() {
		ItemStack axe = hold(new AxeItem(1000), ModEnchantments.TIMBER, true);
		for (int i = 0; i <= 40; i++) {
			put(log, 0, i, 0);
			put(log, i, 0, 0);
			put(log, 0, 0, -i);
		}
		List<BlockPos> broken = breakAt(0, 0, 0);
		assertEquals(65, broken.size());
		assertTrue(broken.containsAll(List.of(p(0, 32, 0), p(16, 0, 0), p(0, 0, -16))));
		// A 17 by 17 layer lies within that reach but holds 289 logs; only 256 break, the count
		// cap.
		for (int x = 0; x <= 16; x++) {
			for (int z = 0; z <= 16; z++) {
				put(log, x, 100, z);
			}
		}
		assertEquals(256, breakAt(0, 100, 0).size());
		// A column 10 logs tall, well apart from the x line that ends at x 40; at 995 of 1000
		// damage only 5 logs break.
		for (int y = 0; y < 10; y++) {
			put(log, 50, y, 0);
		}
		axe.setDamageValue(995);
		assertEquals(5, breakAt(50, 0, 0).size());
	}

	/**
	 * Ores run from (0,0,0) to (2,0,0), then diagonally to (3,1,1) and (4,2,2). Breaking (4,2,2)
	 * first turns (2,0,0) into stone, so that position is skipped, yet (3,1,1), reached through
	 * it, still breaks: the chain is collected before breaking starts. The stone above the origin
	 * is never taken, and the pickaxe takes 4 damage for the 4 ores.
	 */
	@Test
	void veinbreakerBreaksTheConnectedOresFarthestFirstSkippingOnesThatChanged() {
		ItemStack pickaxe = hold(new PickaxeItem(250), ModEnchantments.VEINBREAKER, true);
		for (int x = 0; x < 3; x++) {
			put(ore, x, 0, 0);
		}
		put(ore, 3, 1, 1);
		put(ore, 4, 2, 2);
		put(stone, 0, 1, 0);
		trigger = p(4, 2, 2);
		swapped = p(2, 0, 0);
		assertEquals(List.of(p(4, 2, 2), p(3, 1, 1), p(1, 0, 0), p(0, 0, 0)), breakAt(0, 0, 0));
		assertEquals(4, pickaxe.m_41773_());
	}

	/**
	 * The same four single-block cases as Timber, with an axe as the wrong tool and stone as the
	 * non-ore.
	 */
	@Test
	void veinbreakerBreaksOneBlockUnlessSneakingWithAVeinbreakerPickaxeOnAnOre() {
		for (int y = 0; y < 5; y++) {
			put(ore, 0, y, 0);
		}
		put(stone, 1, 4, 0);
		hold(new PickaxeItem(250), ModEnchantments.VEINBREAKER, false);
		assertOnly(0, 0, 0);
		hold(new PickaxeItem(250), null, true);
		assertOnly(0, 1, 0);
		hold(new AxeItem(250), ModEnchantments.VEINBREAKER, true);
		assertOnly(0, 2, 0);
		hold(new PickaxeItem(250), ModEnchantments.VEINBREAKER, true);
		assertOnly(1, 4, 0);
	}

	/**
	 * A 21-ore column gives 17, a vertical reach of 16; a 12 by 12 layer of 144 gives 128, the
	 * count cap; 995 of 1000 damage again allows 5.
	 */
	@Test
	void veinbreakerStopsAtItsBoxItsCountAndThePickaxesLastUse() {
		ItemStack pickaxe = hold(new PickaxeItem(1000), ModEnchantments.VEINBREAKER, true);
		for (int y = 0; y <= 20; y++) {
			put(ore, 0, y, 0);
		}
		assertEquals(17, breakAt(0, 0, 0).size());
		for (int x = 0; x < 12; x++) {
			for (int z = 0; z < 12; z++) {
				put(ore, x, 100, z);
			}
		}
		assertEquals(128, breakAt(0, 100, 0).size());
		for (int y = 0; y < 10; y++) {
			put(ore, 50, y, 0);
		}
		pickaxe.setDamageValue(995);
		assertEquals(5, breakAt(50, 0, 0).size());
	}

	/**
	 * Pitch 30 at the default height selects the block above, so the clicked block sits at 64 and
	 * the candidate extra block at 65.
	 */
	private List<BlockPos> bore(BlockState below, BlockState above) {
		player.xRot = 30;
		put(below, 0, 64, 0);
		put(above, 0, 65, 0);
		return breakAt(0, 64, 0);
	}

	/**
	 * Only the block at 65 is added, broken before the clicked one; stone at 66 stays and the
	 * pickaxe takes 2 damage.
	 */
	@Test
	void tunnelBoreBreaksOneMoreBlock() {
		ItemStack pickaxe = hold(new PickaxeItem(250), ModEnchantments.TUNNEL_BORE, false);
		put(stone, 0, 66, 0);
		assertEquals(List.of(p(0, 65, 0), p(0, 64, 0)), bore(stone, stone));
		assertEquals(2, pickaxe.m_41773_());
	}

	/**
	 * Refills stone at 64 to 66, breaks the middle one, and returns -1 or +1 for whether the first
	 * broken block, the extra one, lay below or above.
	 */
	private int boreDirection(float pitch, double y) {
		player.xRot = pitch;
		player.y = y;
		for (int i = 64; i <= 66; i++) {
			put(stone, 0, i, 0);
		}
		return breakAt(0, 65, 0).get(0).y() - 65;
	}

	/**
	 * Pitch 30 picks above and -30 below even from the opposite height, while at 15 and -15 the
	 * height decides: 64 gives below, 65 above, and 64.5 at pitch 0 below.
	 */
	@Test
	void tunnelBoreGoesByPitchThenByHeight() {
		hold(new PickaxeItem(250), ModEnchantments.TUNNEL_BORE, false);
		assertEquals(1, boreDirection(30, 64));
		assertEquals(-1, boreDirection(-30, 65));
		assertEquals(-1, boreDirection(15, 64));
		assertEquals(1, boreDirection(-15, 65));
		assertEquals(-1, boreDirection(0, 64.5));
	}

	/**
	 * No extra block when the clicked or extra block has a block entity, the extra has negative
	 * destroy speed, either lacks f_144282_ (leaves above, log clicked), the pickaxe is at 249 of
	 * 250, the player sneaks, or the pickaxe is unenchanted.
	 */
	@Test
	void tunnelBoreSkipsBlockEntitiesUnbreakableOrUnminableBlocksSneakingAndALastUse() {
		BlockState chest = block("chest", BlockTags.f_144282_), bedrock = block("bedrock", BlockTags.f_144282_);
		chest.hasBlockEntity = true;
		bedrock.destroySpeed = -1;
		ItemStack pickaxe = hold(new PickaxeItem(250), ModEnchantments.TUNNEL_BORE, false);
		assertEquals(1, bore(chest, stone).size());
		assertEquals(1, bore(stone, chest).size());
		assertEquals(1, bore(stone, bedrock).size());
		assertEquals(1, bore(stone, leaves).size());
		assertEquals(1, bore(log, stone).size());
		pickaxe.setDamageValue(249);
		assertEquals(1, bore(stone, stone).size());
		hold(new PickaxeItem(250), ModEnchantments.TUNNEL_BORE, true);
		assertEquals(1, bore(stone, stone).size());
		hold(new PickaxeItem(250), null, false);
		assertEquals(1, bore(stone, stone).size());
	}

	/**
	 * Raw smelts to 2 ingots, so drops of raw, flint and 3 raw become 2, 1 flint and 6 ingots: the
	 * recipe count times the drop count, with flint kept. One sound and one particle record of 12
	 * come for the whole break.
	 */
	@Test
	void moltenTouchSmeltsOreDropsTimesTheirCountWithOneSoundAndParticles() {
		level.recipeManager.add(new SmeltingRecipe(raw, new ItemStack(ingot, 2)));
		ore.drops.addAll(List.of(new ItemStack(flint), new ItemStack(raw, 3)));
		hold(new PickaxeItem(250), ModEnchantments.MOLTEN_TOUCH, false);
		put(ore, 0, 0, 0);
		breakAt(0, 0, 0);
		assertEquals(List.of(ingot, 2, flint, 1, ingot, 6), loot());
		assertEquals(List.of(new Level.Sound(SoundEvents.f_11715_, SoundSource.BLOCKS, 0.5, 0.5, 0.5)), level.sounds);
		assertEquals(List.of(new ServerLevel.Particles(ParticleTypes.f_123744_, 0.5, 0.5 + 0.15, 0.5, 12)),
				level.particles);
	}

	/**
	 * An empty recipe result leaves flint as it is, stone is not an ore, and the last pickaxe is
	 * unenchanted; none changes drops or makes a sound or particles.
	 */
	@Test
	void moltenTouchLeavesDropsWithoutARecipeOffOresOrWithoutTheEnchantment() {
		level.recipeManager.add(new SmeltingRecipe(raw, new ItemStack(ingot)));
		level.recipeManager.add(new SmeltingRecipe(flint, ItemStack.EMPTY));
		BlockState gravelOre = new BlockState("gravel_ore", Tags.Blocks.ORES);
		gravelOre.drops.add(new ItemStack(flint));
		hold(new PickaxeItem(250), ModEnchantments.MOLTEN_TOUCH, false);
		put(gravelOre, 0, 0, 0);
		breakAt(0, 0, 0);
		assertEquals(List.of(flint, 1), loot());
		put(stone, 0, 0, 0);
		breakAt(0, 0, 0);
		assertEquals(List.of(raw, 1), loot());
		hold(new PickaxeItem(250), null, false);
		put(ore, 0, 0, 0);
		breakAt(0, 0, 0);
		assertEquals(List.of(raw, 1), loot());
		assertTrue(level.sounds.isEmpty() && level.particles.isEmpty());
	}

}
