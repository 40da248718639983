// Stand-in for the app's backend (TopMaster API server): one handler answers one path.
package stubserver;

/**
 * Answers one path of the stand-in backend. Called with the state locked, so a handler may read
 * and change it freely.
 */
public interface Handler {
    Reply handle(Request request, State state);
}
