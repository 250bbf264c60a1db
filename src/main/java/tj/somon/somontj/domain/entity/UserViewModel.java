package tj.somon.somontj.domain.entity;

/**
 * The author of an advert as the screens show it; the same fields as User.
 */
public class UserViewModel extends User {
}
