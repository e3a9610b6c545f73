package jp.ralnofen.android.casinotown.slot;

import jp.ralnofen.android.casinotown.common.Renderer;
import jp.ralnofen.android.casinotown.common.Sprite;

/**
 * Twenty-one entries, indexed in parallel across all arrays.
 */
public final class SymbolSet {

    public Sprite sprites[];
    public float[] alphas;
    public int[] symbols;
    public float[] lefts;
    public float offsets[];
    public boolean[] flags;
    public int[] states;
    private float[] xs;
    private float[] ys;
    private SlotMachine owner;

    public SymbolSet(SlotMachine machine, Renderer renderer, float left) {
        owner = machine;

        this.sprites = new Sprite[21];
        this.alphas = new float[21];
        this.symbols = new int[21];
        this.lefts = new float[21];
        this.offsets = new float[21];
        this.flags = new boolean[21];
        this.xs = new float[21];
        this.ys = new float[21];
        this.states = new int[21];

        // Each entry starts with alpha 0, the given left edge, state 0 and flag false. The
        // symbols, offsets, xs and ys arrays keep Java's default of 0.
        for (int index = 0; index < 21; index++) {
            this.sprites[index] = new Sprite(renderer);
            this.alphas[index] = 0.0F;
            this.lefts[index] = left;
            this.states[index] = 0;
            this.flags[index] = false;
        }
    }
}
