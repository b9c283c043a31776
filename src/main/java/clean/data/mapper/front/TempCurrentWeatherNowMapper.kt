/*
 * Declares TempCurrentWeatherNowMapper as a class with no members.
 */
package clean.data.mapper.front

class TempCurrentWeatherNowMapper
