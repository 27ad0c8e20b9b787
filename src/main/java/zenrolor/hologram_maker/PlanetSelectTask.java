package zenrolor.hologram_maker;

import android.net.Uri;

/**
 * Runs on the GL thread. The index must be a valid index into imageUris.
 */
class PlanetSelectTask implements Runnable {
    final PlanetSelectCallback parent;
    final int planetIndex;

    PlanetSelectTask(PlanetSelectCallback planetselectcallback, int planetIndex) {
        parent = planetselectcallback;
        this.planetIndex = planetIndex;
    }

    @Override
    public void run() {
        // Recorded first so that selectedPlanet matches the texture being loaded.
        OpenglViewMain.selectedPlanet = planetIndex;
        parent.parent.activity.sphereRenderer.loadImage(Uri.parse(OpenglViewMain.imageUris[planetIndex]));
    }
}
