package smart.resortuno.lib;

/**
 * Joining and leaving activities (favourites, 83/84 replies) is what FuncionesShow does for the
 * shows: the activities screens reach those same functions under this name.
 */
public class FuncionesActividades extends FuncionesShow {
}
