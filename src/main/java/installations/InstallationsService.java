package installations;

/**
 * Identifies this installation of the app to the performance service.
 */
public class InstallationsService {
}
