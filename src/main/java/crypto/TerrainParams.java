/*
 * Holds the roughness and spacing chosen for one terrain generation, together with the generator
 * that made it.
 */
package crypto;

class TerrainParams {
    int roughness;
    final TerrainGenerator owner;
    int treeSpacing;
    int houseSpacing;

    TerrainParams(TerrainGenerator terrainGenerator) {
        this.owner = terrainGenerator;
    }
}
