<%@ page contentType="text/html; charset=UTF-8" import="com.solvirel.mvnad.db.BannerBean, net.myvietnam.mvncore.filter.DisableHtmlTagFilter" %>
<% BannerBean banner = (BannerBean) request.getAttribute("BannerBean"); %>
<html>
<body>
<a id="ad" href="<%= request.getContextPath() %>/addelivery/clickad?bannerID=<%= banner.getBannerID() %>&amp;zoneID=<%= request.getAttribute("ZoneID") %>&amp;screen="><%= DisableHtmlTagFilter.filter(banner.getBannerName()) %></a>
<script>
  var ad = document.getElementById("ad");
  ad.href += screen.width + "x" + screen.height;
</script>
</body>
</html>
