/*
 * Plain stand-in for GSYVideoPlayer's Exo2PlayerManager (a video decoder, named as the player kernel): lets the
 * app's code run; decodes nothing.
 */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
