package city;

/**
 * An entry of the city.json asset.
 */
public class CityBean {
}
